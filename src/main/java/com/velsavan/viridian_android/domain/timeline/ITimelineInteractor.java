package com.velsavan.viridian_android.domain.timeline;

/**
 * a contract for the timeline interactor
 */

public interface ITimelineInteractor {

    /**
     * load the timelines
     *
     * @param listener the callback which will be called after an interaction occurs
     */
    void loadTimeline(OnTimelineLoadedListener listener);

    /**
     * Log out user
     */
    void logout();
}

package com.velsavan.viridian_android.domain.timeline;

/**
 * a contract for the timeline presenter
 */

public interface ITimelinePresenter {

    /**
     * load the timelines against the interactor and view
     */
    void loadTimeline();

    /**
     * Log out user
     */
    void logout();
}

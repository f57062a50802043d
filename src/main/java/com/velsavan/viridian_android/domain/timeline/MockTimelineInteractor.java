package com.velsavan.viridian_android.domain.timeline;

/**
 * a mock version of timeline interactor
 */

public class MockTimelineInteractor implements ITimelineInteractor {

    /**
     * Does nothing and never calls the listener, so a caller waiting on it never gets a result.
     */
    @Override
    public void loadTimeline(OnTimelineLoadedListener listener) {

    }

    @Override
    public void logout() {

    }
}

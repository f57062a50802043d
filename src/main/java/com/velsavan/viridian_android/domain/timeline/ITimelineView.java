package com.velsavan.viridian_android.domain.timeline;

import com.velsavan.viridian_android.domain.models.TimelineObject;

import java.util.List;

/**
 * a contract for timeline view
 */

public interface ITimelineView {

    /**
     * timeline loading process succeeded
     *
     * @param timelineObjects the timeline from server
     */
    void timelineLoadedSuccess(List<TimelineObject> timelineObjects);

    /**
     * timeline loading process failed
     */
    void timelineLoadedFailure();
}

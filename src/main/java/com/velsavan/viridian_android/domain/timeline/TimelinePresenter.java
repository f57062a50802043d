/*
 * Relays timeline loading and logout from the view to a TimelineInteractor and passes the load
 * results back. It registers itself as the interactor's listener and holds the view only weakly,
 * dropping results once the view has been collected.
 */
package com.velsavan.viridian_android.domain.timeline;

import android.content.Context;

import com.velsavan.viridian_android.domain.models.TimelineObject;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * a presentation layer to communicate between program views and interactor
 */

public class TimelinePresenter implements ITimelinePresenter, OnTimelineLoadedListener {
    /**
     * Held weakly so that a pending request does not keep the view alive.
     */
    private WeakReference<ITimelineView> view;
    private ITimelineInteractor interactor;

    public TimelinePresenter(ITimelineView view, Context context) {
        this.view = new WeakReference<>(view);
        interactor = new TimelineInteractor(context);
    }

    @Override
    public void loadTimeline() {
        interactor.loadTimeline(this);
    }

    @Override
    public void logout() {
        interactor.logout();
    }

    @Override
    public void timelineLoadedSuccess(List<TimelineObject> timelineObjects) {
        if (view.get() != null) {
            view.get().timelineLoadedSuccess(timelineObjects);
        }
    }

    @Override
    public void timelineLoadedFailure() {
        if (view.get() != null)
            view.get().timelineLoadedFailure();
    }
}

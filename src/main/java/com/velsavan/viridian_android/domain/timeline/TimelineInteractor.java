/*
 * Performs the timeline network calls for the presenter. Both methods read the session token from
 * the application object and pass it to the REST API client. loadTimeline reports the asynchronous
 * result to the listener, while logout sends a logout request and then clears the local session.
 */
package com.velsavan.viridian_android.domain.timeline;

import android.content.Context;

import com.velsavan.viridian_android.core.RestClient;
import com.velsavan.viridian_android.domain.API;
import com.velsavan.viridian_android.domain.ViridianApplication;
import com.velsavan.viridian_android.domain.models.TimelineObject;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * a concrete version of timeline interactor
 */

public class TimelineInteractor implements ITimelineInteractor {

    private final Context mContext;

    public TimelineInteractor(Context context) {
        mContext = context;
    }

    @Override
    public void loadTimeline(final OnTimelineLoadedListener listener) {
        // The application context must be the ViridianApplication subclass, or the cast throws.
        String token = ((ViridianApplication) mContext.getApplicationContext())
                .getSession()
                .getToken();

        // The call returns at once, and the listener hears of success or failure later through
        // this callback.
        RestClient.getInstance().getClient(API.class).listTimelines(token, new Callback<List<TimelineObject>>() {
            @Override
            public void success(List<TimelineObject> timelineObjects, Response response) {
                listener.timelineLoadedSuccess(timelineObjects);
            }

            @Override
            public void failure(RetrofitError error) {
                listener.timelineLoadedFailure();
            }
        });
    }

    @Override
    public void logout() {
        ViridianApplication app = ((ViridianApplication) mContext.getApplicationContext());
        // The token is read first, so the logout request carries the token of the session that is
        // being ended below.
        String token = app.getSession().getToken();

        RestClient.getInstance()
                .getClient(API.class)
                .logout(token, new Callback<Response>() {
                    @Override
                    public void success(Response result, Response response) {

                    }

                    @Override
                    public void failure(RetrofitError error) {

                    }
                });

        // The session is cleared right away, without waiting for the server's reply, and the
        // logout result is ignored either way.
        app.clearSession(mContext);
    }
}

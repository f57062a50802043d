/*
 * Sends one exercise entry to the API with the token of the app's session and tells the view how
 * it went. On success it dismisses the view, and on failure it shows the upload-failed message.
 * The view is checked before the request and again in each callback, because the screen may be
 * gone by the time the network answers.
 */
package com.velsavan.viridian_android.domain.upload;

import android.app.Activity;

import com.velsavan.viridian_android.R;
import com.velsavan.viridian_android.core.RestClient;
import com.velsavan.viridian_android.domain.API;
import com.velsavan.viridian_android.domain.ViridianApplication;
import com.velsavan.viridian_android.domain.models.ExerciseBody;

import java.lang.ref.WeakReference;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Sends an exercise entry and closes the view on success. The view is held weakly and must be an
 * Activity, whose application holds the session.
 */
public class ExerciseInputPresenter implements IInputPresenter {
    /**
     * Weak, so a pending request does not keep a closed screen alive.
     */
    private final WeakReference<IInputView> view;

    public ExerciseInputPresenter(IInputView view) {
        this.view = new WeakReference<>(view);
    }

    @Override
    public void submitActivity(String exerciseType, int duration, String intensity) {
        // If the view is already gone, nothing is sent.
        if (view.get() != null) {
            Activity activity = (Activity) view.get();
            // The cast requires the view to be an Activity of this app, whose application holds
            // the session.
            String token = ((ViridianApplication) activity.getApplication()).getSession().getToken();

            // ExerciseBody takes type, intensity, duration, an order unlike submitActivity's type,
            // duration, intensity.
            RestClient.getInstance().getClient(API.class).submitExerciseData(token,
                    new ExerciseBody(exerciseType, intensity, duration), new Callback<Response>() {
                        @Override
                        public void success(Response result, Response response) {
                            // The view may have been collected while the request was running.
                            if (view.get() != null) {
                                view.get().dismissView();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            if (view.get() != null) {
                                Activity activity = (Activity) view.get();
                                view.get().displayErrorMessage(activity.getString(R.string.toast_upload_failed));
                            }
                        }
                    });
        }
    }
}

package com.velsavan.viridian_android.domain.userSetup;

import android.app.Activity;

import com.velsavan.viridian_android.R;
import com.velsavan.viridian_android.core.RestClient;
import com.velsavan.viridian_android.domain.API;
import com.velsavan.viridian_android.domain.UserManager;
import com.velsavan.viridian_android.domain.ViridianApplication;
import com.velsavan.viridian_android.domain.alert.AlertSetupInteractor;
import com.velsavan.viridian_android.domain.alert.IAlertSetupInteractor;
import com.velsavan.viridian_android.domain.alert.OnAlertSetupFinishedListener;
import com.velsavan.viridian_android.domain.models.User;

import java.lang.ref.WeakReference;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Finishes the setup: sends the profile, then the weigh-in alert, and lets the view move on once
 * both are stored. The view is held weakly and must be an Activity, whose application holds the
 * session.
 */
public class UserSetupPresenter implements OnAlertSetupFinishedListener {
    private final WeakReference<IUserSetupView> view;
    private final IAlertSetupInteractor alertSetupInteractor;

    public UserSetupPresenter(IUserSetupView view) {
        this.view = new WeakReference<>(view);
        this.alertSetupInteractor = new AlertSetupInteractor();
    }

    /**
     * Puts the height (in inches, e.g. 62 is 5' 2") and the weight on UserManager's user and sends
     * that user as the profile; the alert goes out only after the profile is stored.
     */
    public void submitSetup(int height, int weight, final String day, final String time) {
        if (view.get() != null) {
            // The token is read once and kept final, so the alert request, which is made later
            // from the callback, uses the same token.
            final String token = ((ViridianApplication) ((Activity) view.get()).getApplication()).getSession().getToken();

            // Integer division and remainder split the inches: 71 becomes 5 feet 11 inches, and
            // anything under 12 gives 0 feet.
            User user = UserManager.getInstance().getUser()
                    .setHeight(new User.Height(height / 12, height % 12))
                    .setWeight(weight);

            RestClient.getInstance().getClient(API.class).submitProfile(token, user, new Callback<Response>() {
                @Override
                public void success(Response result, Response response) {
                    // This presenter is the alert listener, so onAlertSetupSucceeded or
                    // onAlertSetupFailed ends the flow.
                    alertSetupInteractor.setupAlert(token, day, time, UserSetupPresenter.this);
                }

                @Override
                public void failure(RetrofitError error) {
                    // A rejected profile stops the flow here, and no alert is sent.
                    showError();
                }
            });
        }
    }

    @Override
    public void onAlertSetupSucceeded() {
        if (view.get() != null) {
            // If the view is gone, the setup stays stored but nothing navigates.
            view.get().navigateToTabBarActivity();
        }
    }

    @Override
    public void onAlertSetupFailed(Error e) {
        // The error's detail is dropped; the user sees only the generic message.
        showError();
    }

    /**
     * Both failures show the same upload-failed message.
     */
    private void showError() {
        if (view.get() != null) {
            Activity activity = (Activity) view.get();
            view.get().showError(activity.getString(R.string.toast_upload_failed));
        }
    }
}

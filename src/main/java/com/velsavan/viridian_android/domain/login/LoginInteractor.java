/*
 * Signs a user in and restores a saved session against the app's REST API. login first gets the
 * Firebase instance-ID token, then posts email, password and that token; this object is itself the
 * Retrofit callback. On success it encrypts the returned access token, stores it in shared
 * preferences under "Token", puts the plain token into the application session and tells the
 * listener. fetchCredentials reads that stored value back, decrypts it, sets the session token and
 * fetches the profile, whose validity decides the reported result. The context is cast to
 * LoginActivity, so it must be one.
 */
package com.velsavan.viridian_android.domain.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.velsavan.viridian_android.core.RestClient;
import com.velsavan.viridian_android.core.helpers.EncryptionHelper;
import com.velsavan.viridian_android.domain.API;
import com.velsavan.viridian_android.domain.UserManager;
import com.velsavan.viridian_android.domain.ViridianApplication;
import com.velsavan.viridian_android.domain.models.LoginBody;
import com.velsavan.viridian_android.domain.models.LoginResponse;
import com.velsavan.viridian_android.domain.models.User;
import com.velsavan.viridian_android.domain.ui.LoginActivity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import se.simbio.encryption.Encryption;

public class LoginInteractor
    implements ILoginInteractor, Callback<LoginResponse> {

  private final String TAG = LoginInteractor.class.getSimpleName();
  private final Context context;

  /**
   * Set on each login call and read by the Retrofit callbacks below, so a second login before the
   * first answers makes both results reach the latest listener.
   */
  private OnLoginFinishedListener onLoginFinishedListener;

  public LoginInteractor(Context context) {
    this.context = context;
  }

  public void login(final String email, final String password, OnLoginFinishedListener listener) {
    onLoginFinishedListener = listener;
    FirebaseInstanceId.getInstance().getInstanceId()
        .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
          @Override
          public void onComplete(Task<InstanceIdResult> task) {
            // If the instance ID can't be obtained, the method only logs and returns, so no login
            // request is sent and the listener is never called.
            if (!task.isSuccessful() || task.getResult() == null) {
              Log.d(TAG, "getInstanceId failed");
              return;
            }

            String firebaseFCMToken = task.getResult().getToken();
            Log.d(TAG, firebaseFCMToken);

            // Passing this object as the callback routes the response to success or failure below.
            RestClient.getInstance().getClient(API.class).login(
                new LoginBody(email, password, firebaseFCMToken), LoginInteractor.this);
          }
        });
  }

  /**
   * Stores the fetched user in UserManager and reports whether its profile info is valid; any
   * Retrofit error becomes onFetchCredentialsFailure.
   */
  public void requestProfile(String token, final OnFetchCredentialsFinishedListener listener) {
    RestClient.getInstance().getClient(API.class).getProfile(token, new Callback<User>() {
      @Override
      public void success(User user, Response response) {
        UserManager.getInstance().setUser(user);
        listener.onFetchCredentialsSuccess(user.isValidInfo());
      }

      @Override
      public void failure(RetrofitError error) {
        listener.onFetchCredentialsFailure();
      }
    });
  }

  public void fetchCredentials(final OnFetchCredentialsFinishedListener listener) {
    // Reads the encrypted token written by success below; the file name and key must match there,
    // or no session is found.
    String encryptedAccessToken =
        context
            .getSharedPreferences("com.viridian.android.shared_preferences", Context.MODE_PRIVATE)
            .getString("Token", null);

    if (encryptedAccessToken != null) {
      EncryptionHelper.getInstance().decryptAsync(encryptedAccessToken, new Encryption.Callback() {
        @Override
        public void onSuccess(String result) {
          ViridianApplication application =
              (ViridianApplication) ((LoginActivity) context).getApplication();
          // The session holds the decrypted token, while only the encrypted form is persisted.
          application.getSession().setToken(result);
          requestProfile(result, listener);
        }

        @Override
        public void onError(Exception e) {
          listener.onFetchCredentialsFailure();
        }
      });
    } else {
      // No stored token means there was no earlier login, and this is reported as a fetch failure.
      listener.onFetchCredentialsFailure();
    }
  }

  /**
   * The access token is encrypted before it is saved. Only after that succeeds are the session set
   * and onLoginSaved fired; an encryption error goes to onError instead.
   */
  @Override
  public void success(final LoginResponse result, Response response) {
    EncryptionHelper.getInstance().encryptAsync(result.accessToken, new Encryption.Callback() {
      @Override
      public void onSuccess(String encrypted) {
        SharedPreferences sharedPreferences =
            context.getSharedPreferences("com.viridian.android.shared_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("Token", encrypted);
        // apply writes to disk later, but SharedPreferences updates its in-memory copy at once, so
        // a fetchCredentials call made right after onLoginSaved still finds the token.
        editor.apply();
        ViridianApplication application =
            (ViridianApplication) ((LoginActivity) context).getApplication();
        application.getSession().setToken(result.accessToken);
        onLoginFinishedListener.onLoginSaved();
      }

      @Override
      public void onError(Exception e) {
        onLoginFinishedListener.onError(e);
      }
    });
  }

  @Override
  public void failure(RetrofitError error) {
    // Network and HTTP errors from the login request reach the presenter as a plain onError.
    onLoginFinishedListener.onError(error);
  }

}

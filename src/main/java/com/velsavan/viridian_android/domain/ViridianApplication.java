/*
 * Configures app-wide services at startup: onCreate sets up the REST client and primes
 * EncryptionHelper with Constants.IV. It also owns a lazily created Session, clears it together
 * with the stored token on request, and broadcasts a local close intent to whatever receivers
 * listen for a given action.
 */
package com.velsavan.viridian_android.domain;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velsavan.viridian_android.core.RestClient;
import com.velsavan.viridian_android.core.helpers.EncryptionHelper;
import com.velsavan.viridian_android.core.helpers.UserAgentHelper;

import retrofit.RequestInterceptor;

public class ViridianApplication extends Application {
    // Viridian Session Object
    private Session session;

    @Override
    public void onCreate() {
        super.onCreate();
        initializeRestClient();
        EncryptionHelper.primeInstance(Constants.IV);
    }

    private void initializeRestClient() {
        RestClient.getInstance().configureRestAdapter(this,
                System.getProperty("viridian.api.endpoint", "https://service.example/api/v1"), new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                // The interceptor runs for every request, so both headers are attached to each
                // call.
                request.addHeader("App-User-Agent", UserAgentHelper
                        .agentString(getApplicationContext()));
                request.addHeader("Content-Type", "application/json");
            }
        });
    }

    public Session getSession() {
        if(session == null) {
            session = new Session();
        }
        return session;
    }

    public void clearSession(Context context) {
        session = null;
        SharedPreferences pref = context.getSharedPreferences("com.viridian.android.shared_preferences", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Storing null removes the Token key; apply writes asynchronously, so this method returns
        // before the file is updated.
        editor.putString("Token", null);
        editor.apply();
    }

    public void closeActivities(String action) {
        Intent i = new Intent(action);
        i.putExtra("action", "close");
        LocalBroadcastManager.getInstance(this).sendBroadcast(i);
    }
}

/*
 * Signs in, taps log out and checks the result in three places: the server refuses the old token,
 * both the in-memory session and the saved preferences hold no token, and a fresh launch stays on
 * the login screen.
 */
package com.velsavan.viridian_android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import com.velsavan.viridian_android.domain.ViridianApplication;
import com.velsavan.viridian_android.domain.ui.LoginActivity;
import com.velsavan.viridian_android.domain.ui.TabActivity;

import org.junit.Test;

/** Job 15: log out. */
public class LogOutTest extends AppTest {

    @Test
    public void logsOutFromTheTimeline() {
        TabActivity tabs = signIn(COMPLETE_EMAIL, COMPLETE_PASSWORD, TabActivity.class);
        ViridianApplication app = (ViridianApplication) tabs.getApplication();
        String token = app.getSession().getToken();
        // The token is saved under the key Token in this preferences file; it must be present
        // before logout for the later null check to mean anything.
        SharedPreferences saved = context().getSharedPreferences("com.viridian.android.shared_preferences", Context.MODE_PRIVATE);
        assertNotNull(saved.getString("Token", null));
        assertTrue(server("GET", "/api/v1/profile", token, null).startsWith("200 "));

        tap(tabs, R.id.logout);
        next(tabs, LoginActivity.class);
        // The server side of logout may finish after the login screen appears, so the check
        // repeats until the old token gets 401.
        waitFor(() -> server("GET", "/api/v1/profile", token, null).startsWith("401 "));
        assertNull(app.getSession().getToken());
        assertNull(saved.getString("Token", null));

        // A new start stays on the login screen.
        LoginActivity login = launch().get();
        // No started activity means the launch did not skip ahead past login on a saved token.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}

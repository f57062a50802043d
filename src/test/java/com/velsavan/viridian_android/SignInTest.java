/*
 * Takes one sign-in through three outcomes: a malformed login, a wrong password and a correct one.
 * It then checks what the app keeps: a saved token that differs from the session's, a token the
 * server accepts, no secrets in the log, and an automatic sign-in on the next launch.
 */
package com.velsavan.viridian_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import com.velsavan.viridian_android.domain.ViridianApplication;
import com.velsavan.viridian_android.domain.ui.LoginActivity;
import com.velsavan.viridian_android.domain.ui.TabActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Job 1: sign in. */
public class SignInTest extends AppTest {

    /**
     * Null when no token is saved under that key in the app's private preferences file.
     */
    private String savedToken() {
        return context().getSharedPreferences("com.viridian.android.shared_preferences", Context.MODE_PRIVATE)
                .getString("Token", null);
    }

    @Test
    public void signsInAndSignsInAgainByItself() {
        LoginActivity login = launch().get();

        submitLogin(login, "not a login", COMPLETE_PASSWORD);
        assertEquals("Invalid phone or email", ((EditText) login.findViewById(R.id.email_address)).getError().toString());

        submitLogin(login, COMPLETE_EMAIL, "wrong");
        // A refused login ends in the failure toast and leaves nothing saved.
        waitFor(() -> login.getString(R.string.toast_login_failed).equals(latestToast()));
        assertNull(savedToken());

        submitLogin(login, COMPLETE_EMAIL, COMPLETE_PASSWORD);
        next(login, TabActivity.class);
        String token = savedToken();
        assertNotNull(token);
        String plain = ((ViridianApplication) login.getApplication()).getSession().getToken();
        // The stored token differs from the one in use, so it is not kept as plain text.
        assertNotEquals(plain, token);
        // The server helper's answer starts with the HTTP status code.
        assertEquals("200", server("GET", "/api/v1/profile", plain, null).substring(0, 3));
        // A build that is not debuggable writes neither the password nor the token to the log.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains(COMPLETE_PASSWORD) || log.msg.contains(plain)));

        // Started again with the saved token, the app signs in by itself.
        next(launch().get(), TabActivity.class);
    }
}

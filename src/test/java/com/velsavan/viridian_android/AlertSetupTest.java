/*
 * Signs in against the server and sets up one alert per day and time label through
 * AlertSetupInteractor. For each alert the server stores, it checks the weekday and hour taken
 * from the labels, a minute of zero, the message "Weigh In!" and a nonzero id. The profile's alert
 * count must grow by exactly the number of cases. A bad token must fail with 401 and store
 * nothing.
 */
package com.velsavan.viridian_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velsavan.viridian_android.domain.alert.AlertSetupInteractor;
import com.velsavan.viridian_android.domain.alert.OnAlertSetupFinishedListener;
import com.velsavan.viridian_android.domain.models.AlertBody;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Response;

/** The weigh-in alert: day and time labels become weekday, hour and minute on the server. */
public class AlertSetupTest extends AppTest {

    /**
     * Holds one entry per listener call, either "ok" or "failed " plus the error message; setup
     * waits on its size.
     */
    private final List<String> outcomes = new ArrayList<>();
    /**
     * Holds the alerts the server returned, in call order, as JSON so their fields can be read by
     * name.
     */
    private final List<JsonObject> stored = new ArrayList<>();

    private final OnAlertSetupFinishedListener listener = new OnAlertSetupFinishedListener() {
        @Override
        public void onAlertSetupSucceeded() {
            outcomes.add("ok");
        }

        @Override
        public void onAlertSetupFailed(Error e) {
            outcomes.add("failed " + e.getMessage());
        }
    };

    /** Keeps the alert the server answered with, then goes on as the app does. */
    private final AlertSetupInteractor interactor = new AlertSetupInteractor() {
        @Override
        public void success(AlertBody alertBody, Response response) {
            // The copy is made before super runs, so stored is filled before the listener adds to
            // outcomes and setup stops waiting.
            stored.add(new Gson().toJsonTree(alertBody).getAsJsonObject());
            super.success(alertBody, response);
        }
    };

    private static JsonObject json(String reply) {
        // server returns "status body", so the status sits in the first three characters and the
        // body starts at index 4.
        assertEquals(reply, "200", reply.substring(0, 3));
        return JsonParser.parseString(reply.substring(4)).getAsJsonObject();
    }

    private void setup(String token, String day, String time) {
        // Waiting on the count rather than on a value lets setup be called many times against the
        // same list.
        int before = outcomes.size();
        interactor.setupAlert(token, day, time, listener);
        // The interactor answers asynchronously, so the main looper is run until the listener
        // reports.
        waitFor(() -> outcomes.size() > before);
    }

    @Test
    public void daysAndTimesBecomeWeekdayAndHour() {
        String token = json(server("POST", "/api/v1/login", null,
                "{\"login\":\"" + COMPLETE_EMAIL + "\",\"password\":\"" + COMPLETE_PASSWORD + "\"}")).get("access_token").getAsString();
        int alertsBefore = json(server("GET", "/api/v1/profile", token, null)).getAsJsonArray("alerts").size();

        // Each row holds the day label, the time label, the expected weekday and the expected
        // hour. Sunday to Saturday map to 0 to 6, and Morning, Afternoon and Evening to 7, 13 and
        // 19. "Noon" still gives 7 and "Someday" gives 0, so an unknown label takes the first
        // value of its set.
        Object[][] cases = {
                {"Sunday", "Morning", 0, 7}, {"Monday", "Afternoon", 1, 13}, {"Tuesday", "Evening", 2, 19},
                {"Wednesday", "Morning", 3, 7}, {"Thursday", "Afternoon", 4, 13}, {"Friday", "Evening", 5, 19},
                {"Saturday", "Noon", 6, 7}, {"Someday", "Evening", 0, 19},
        };
        for (Object[] c : cases) {
            setup(token, (String) c[0], (String) c[1]);
            assertEquals("ok", outcomes.get(outcomes.size() - 1));
            JsonObject alert = stored.get(stored.size() - 1);
            String label = c[0] + " " + c[1];
            assertEquals(label, "Weigh In!", alert.get("message").getAsString());
            assertEquals(label, c[2], alert.get("weekday").getAsInt());
            assertEquals(label, c[3], alert.get("hour").getAsInt());
            assertEquals(label, 0, alert.get("minute").getAsInt());
            // A nonzero id shows that the server assigned one.
            assertNotEquals(label, 0, alert.get("id").getAsInt());
        }
        // Each successful setup adds exactly one alert to the profile.
        assertEquals(alertsBefore + cases.length,
                json(server("GET", "/api/v1/profile", token, null)).getAsJsonArray("alerts").size());

        setup("not-a-token", "Monday", "Morning");
        // The failure message begins with the status code.
        assertTrue(outcomes.get(outcomes.size() - 1), outcomes.get(outcomes.size() - 1).startsWith("failed 401"));
        // The failed call never reaches the success override, so stored holds only the cases.
        assertEquals(cases.length, stored.size());
    }
}

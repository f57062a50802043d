package com.velsavan.viridian_android;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velsavan.viridian_android.domain.ViridianApplication;
import com.velsavan.viridian_android.domain.ui.TabActivity;

import org.junit.Test;

import java.util.List;

/** Job 4: the timeline's weeks, its rows and a failed load. */
public class TimelineTest extends AppTest {

    @Test
    public void showsTheLatestWeekFirstAndPicksAnother() {
        TabActivity tabs = signIn(COMPLETE_EMAIL, COMPLETE_PASSWORD, TabActivity.class);
        TextView week = tabs.findViewById(R.id.timeline_week_text);
        String token = ((ViridianApplication) tabs.getApplication()).getSession().getToken();
        // substring(4) skips the status and one separator before the JSON.
        JsonArray weeks = JsonParser.parseString(server("GET", "/api/v1/timelines", token, null).substring(4)).getAsJsonArray();
        // Weeks come oldest first, so the last one is the current week, labelled with the count.
        JsonObject latest = weeks.get(weeks.size() - 1).getAsJsonObject();
        waitFor(() -> week.getVisibility() == View.VISIBLE);

        assertEquals("Week " + weeks.size(), week.getText().toString());
        List<String> rows = timelineRows(tabs);
        // There is one row more than the week's events: row 0 is the week summary.
        assertEquals(latest.getAsJsonArray("events").size() + 1, rows.size());
        // get() yields JSON elements, and these print as the bare numbers.
        assertEquals(latest.get("weight") + " lbs | Weight | " + latest.get("activity") + " mins | Activity", rows.get(0));

        // The first week holds one entry of each kind, logged when the account started.
        pickWeek(tabs, "Week 1");
        waitFor(() -> week.getText().toString().equals("Week 1"));
        assertEquals("[186 lbs | Weight | 30 mins | Activity, 186 lbs | Previous: no data, Oatmeal with berries,"
                + " Walking | 30 mins., Water | 16 oz]", timelineRows(tabs).toString());

        // The session ended on the server: the next load fails and says so.
        server("DELETE", "/api/v1/logout", token, null);
        // The app still holds the ended token, so this load is refused.
        pickWeek(tabs, "Week " + weeks.size());
        waitFor(() -> tabs.getString(R.string.toast_timeline_failed).equals(latestToast()));
    }

    /** Taps the week text and the week in the picker. */
    private static void pickWeek(TabActivity tabs, String label) {
        tap(tabs, R.id.timeline_week_text);
        choose(label);
    }
}

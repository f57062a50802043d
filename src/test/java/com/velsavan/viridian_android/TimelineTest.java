package com.velsavan.viridian_android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velsavan.viridian_android.domain.ViridianApplication;
import com.velsavan.viridian_android.domain.ui.TabActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Job 4: the timeline's weeks, its rows and a failed load. */
@Config(qualifiers = "h960dp")
public class TimelineTest extends AppTest {

    @Test
    public void showsTheLatestWeekFirstAndPicksAnother() {
        TabActivity tabs = signIn(COMPLETE_EMAIL, COMPLETE_PASSWORD, TabActivity.class);
        TextView week = tabs.findViewById(R.id.timeline_week_text);
        ListView list = tabs.findViewById(R.id.timeline_list_view);
        String token = ((ViridianApplication) tabs.getApplication()).getSession().getToken();
        JsonArray weeks = JsonParser.parseString(server("GET", "/api/v1/timelines", token, null).substring(4)).getAsJsonArray();
        JsonObject latest = weeks.get(weeks.size() - 1).getAsJsonObject();
        waitFor(() -> week.getVisibility() == View.VISIBLE);

        assertEquals("Week " + weeks.size(), week.getText().toString());
        assertEquals(latest.getAsJsonArray("events").size() + 1, list.getCount());
        assertEquals("[" + latest.get("weight") + " lbs, Weight, " + latest.get("activity") + " mins, Activity]",
                texts(list.getChildAt(0)).toString());

        // The first week holds one entry of each kind, logged when the account started.
        pickWeek(tabs, "Week 1");
        waitFor(() -> week.getText().toString().equals("Week 1"));
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(texts(list.getChildAt(i)).toString());
        assertEquals("[[186 lbs, Weight, 30 mins, Activity], [186 lbs, Previous: no data], [Oatmeal with berries],"
                + " [Walking, 30 mins.], [Water, 16 oz]]", rows.toString());

        // The session ended on the server: the next load fails and says so.
        server("DELETE", "/api/v1/logout", token, null);
        pickWeek(tabs, "Week " + weeks.size());
        waitFor(() -> tabs.getString(R.string.toast_timeline_failed).equals(latestToast()));
    }

    /** Taps the week text and the week in the picker, which closes itself after a moment. */
    private static void pickWeek(TabActivity tabs, String label) {
        tap(tabs, R.id.timeline_week_text);
        ViewGroup options = ShadowDialog.getLatestDialog().findViewById(R.id.multi_option_selector_radio_group);
        for (int i = 0; i < options.getChildCount(); i++) {
            View option = options.getChildAt(i);
            if (option instanceof TextView && label.equals(((TextView) option).getText().toString())) tap(option);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(750));
    }

    /** The visible texts of a row, in layout order. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}

/*
 * Checks the weight and activity reports opened from the first timeline row against the server's
 * latest week. A second session first changes the weight, so the week holds more than one weight.
 * Expected texts come from the server's own timeline events rather than fixed numbers.
 */
package com.velsavan.viridian_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velsavan.viridian_android.domain.ViridianApplication;
import com.velsavan.viridian_android.domain.ui.ReportActivity;
import com.velsavan.viridian_android.domain.ui.TabActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Job 5: the weight and activity reports of the shown week. */
public class ReportTest extends AppTest {

    @Test
    public void reportsTheWeightAndActivityOfTheWeek() {
        // A second weight of this week, logged on another device.
        String other = JsonParser.parseString(server("POST", "/api/v1/login", null,
                "{\"login\":\"" + COMPLETE_EMAIL + "\",\"password\":\"" + COMPLETE_PASSWORD + "\"}").substring(4))
                .getAsJsonObject().get("access_token").getAsString();
        server("PUT", "/api/v1/profile", other, "{\"weight\":179}");

        TabActivity tabs = signIn(COMPLETE_EMAIL, COMPLETE_PASSWORD, TabActivity.class);
        ListView list = tabs.findViewById(R.id.timeline_list_view);
        // Rows exist only once the timeline has loaded.
        waitFor(() -> list.getChildCount() > 0);
        String token = ((ViridianApplication) tabs.getApplication()).getSession().getToken();
        JsonArray weeks = JsonParser.parseString(server("GET", "/api/v1/timelines", token, null).substring(4)).getAsJsonArray();
        // The test takes the server's last week as the one shown in the first row.
        JsonObject latest = weeks.get(weeks.size() - 1).getAsJsonObject();
        List<Integer> weights = new ArrayList<>();
        for (JsonElement e : latest.getAsJsonArray("events")) {
            if (e.getAsJsonObject().has("weight")) weights.add(e.getAsJsonObject().get("weight").getAsInt());
        }
        // First and last weights follow event order; floats make the expected percentage floating
        // point.
        float first = weights.get(0), last = weights.get(weights.size() - 1);
        assertEquals(179f, last, 0);

        tap(list.getChildAt(0).findViewById(R.id.timeline_reports_weight_container));
        ReportActivity weight = next(tabs, ReportActivity.class);
        assertEquals(last + " lbs", text(weight, R.id.report_current_weight_text));
        String change = text(weight, R.id.report_percentage_difference);
        // The expected change is the absolute difference over the first weight, in percent. For
        // example, a first weight of 185 and a last of 179 give 6 × 100 / 185 ≈ 3.2432. The
        // tolerance is 1e-4.
        assertEquals(Math.abs(last - first) * 100 / first, Float.parseFloat(change.replace("%", "")), 1e-4);
        tap(weight, R.id.report_back_arrow_image);
        assertTrue(weight.isFinishing());

        tap(list.getChildAt(0).findViewById(R.id.timeline_reports_activity_title));
        ReportActivity activity = next(tabs, ReportActivity.class);
        assertEquals(activity.getString(R.string.report_activity_graph), text(activity, R.id.report_title_text));
        // The activity report reuses the current-weight view for its minutes.
        assertEquals(latest.get("activity").getAsFloat() + " minutes", text(activity, R.id.report_current_weight_text));
        // INVISIBLE, not GONE: the percentage is hidden but keeps its place.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.report_percentage_difference).getVisibility());
    }

    private static String text(ReportActivity report, int id) {
        return ((TextView) report.findViewById(id)).getText().toString();
    }
}

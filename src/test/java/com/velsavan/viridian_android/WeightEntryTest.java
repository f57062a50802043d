package com.velsavan.viridian_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonParser;
import com.velsavan.viridian_android.domain.ViridianApplication;
import com.velsavan.viridian_android.domain.ui.FloatingButtonOverlayActivity;
import com.velsavan.viridian_android.domain.ui.TabActivity;
import com.velsavan.viridian_android.domain.ui.WeightInputActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Job 10: log a weight on the ruler; it becomes the profile weight and shows on the timeline. */
public class WeightEntryTest extends AppTest {

    @Test
    public void logsAWeight() {
        ActivityController<TabActivity> tabs = signInToTabs();
        ListView list = tabs.get().findViewById(R.id.timeline_list_view);
        waitFor(() -> list.getAdapter() != null);
        // This is the row count before the entry, so the wait below can look for exactly one more.
        int rows = list.getAdapter().getCount();

        tap(tabs.get(), R.id.timeline_floating_button);
        FloatingButtonOverlayActivity overlay = next(tabs.get(), FloatingButtonOverlayActivity.class);
        // The tabs are paused while the overlay covers them and resumed once the weight is saved;
        // the later wait for the new row relies on that resume.
        tabs.pause();
        tap(overlay, R.id.floating_overlay_weight_button);
        WeightInputActivity input = next(overlay, WeightInputActivity.class);

        // The ruler moves in animation frames, so the clock advances from frame to frame. On focus
        // it centres itself and magnifies the weight it has chosen.
        ShadowChoreographer.setPaused(true);
        input.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A weight then picked stays when focus comes back, as after a dialog, and only its
        // magnified view stands beside the ruler's own two views.
        pick(input, R.id.weight_upload_weight_ruler, 150);
        // Losing and regaining focus must neither reset the picked weight nor add a second
        // magnified view, which would make four children.
        input.onWindowFocusChanged(false);
        input.onWindowFocusChanged(true);
        ViewGroup ruler = input.findViewById(R.id.weight_upload_ruler_container);
        assertEquals(3, ruler.getChildCount());
        // Non-digits are stripped, so units and separators around the number don't matter.
        String weight = screenText(ruler.getChildAt(2)).replaceAll("\\D", "");
        assertEquals("150", weight);
        tap(input, R.id.weight_upload_submit_weight);
        waitForFrames(input::isFinishing);
        String token = ((ViridianApplication) input.getApplication()).getSession().getToken();
        assertEquals(weight, JsonParser.parseString(server("GET", "/api/v1/profile", token, null).substring(4))
                .getAsJsonObject().get("weight").getAsString());

        // Back on the timeline, the week's weight and a new weight row show it.
        tabs.resume();
        waitForFrames(() -> list.getAdapter().getCount() == rows + 1);
        List<String> shown = timelineRows(tabs.get());
        // Row 0 is the week summary, which takes the week's last logged weight.
        assertTrue(shown.get(0).startsWith(weight + " lbs | Weight |"));
        assertTrue(shown.stream().anyMatch(row -> row.startsWith(weight + " lbs | Previous:")));
    }

    /** Waits while the clock moves on frame by frame, as the ruler's animations keep running. */
    private static void waitForFrames(BooleanSupplier condition) {
        waitFor(() -> {
            // Each check first moves the main clock 20 ms, so frames and posted work advance
            // between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }
}

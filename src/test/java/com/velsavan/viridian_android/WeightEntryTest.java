package com.velsavan.viridian_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.velsavan.viridian_android.domain.ViridianApplication;
import com.velsavan.viridian_android.domain.ui.FloatingButtonOverlayActivity;
import com.velsavan.viridian_android.domain.ui.LoginActivity;
import com.velsavan.viridian_android.domain.ui.TabActivity;
import com.velsavan.viridian_android.domain.ui.WeightInputActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Job 10: log a weight on the ruler; it becomes the profile weight and shows on the timeline. */
public class WeightEntryTest extends AppTest {

    @Test
    public void logsAWeight() {
        LoginActivity login = launch().get();
        submitLogin(login, COMPLETE_EMAIL, COMPLETE_PASSWORD);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        ActivityController<TabActivity> tabs = Robolectric.buildActivity(TabActivity.class,
                shadowOf(login).getNextStartedActivity()).setup();
        ListView list = tabs.get().findViewById(R.id.timeline_list_view);
        waitFor(() -> list.getAdapter() != null);
        int rows = list.getAdapter().getCount();

        tap(tabs.get(), R.id.timeline_floating_button);
        FloatingButtonOverlayActivity overlay = next(tabs.get(), FloatingButtonOverlayActivity.class);
        tabs.pause();
        tap(overlay, R.id.floating_overlay_weight_button);
        WeightInputActivity input = next(overlay, WeightInputActivity.class);

        // The ruler moves in animation frames, so the clock advances from frame to frame. On focus
        // it centres itself and magnifies the weight it has chosen.
        ShadowChoreographer.setPaused(true);
        input.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ViewGroup ruler = input.findViewById(R.id.weight_upload_ruler_container);
        String weight = texts(ruler.getChildAt(ruler.getChildCount() - 1)).replaceAll("\\D", "");
        tap(input, R.id.weight_upload_submit_weight);
        waitForFrames(input::isFinishing);
        String token = ((ViridianApplication) input.getApplication()).getSession().getToken();
        assertEquals(weight, JsonParser.parseString(server("GET", "/api/v1/profile", token, null).substring(4))
                .getAsJsonObject().get("weight").getAsString());

        // Back on the timeline, the week's weight and a new weight row show it.
        tabs.resume();
        waitForFrames(() -> list.getAdapter().getCount() == rows + 1);
        assertTrue(row(list, 0).startsWith("[" + weight + " lbs, Weight,"));
        boolean shown = false;
        for (int i = 1; i < list.getAdapter().getCount(); i++) shown |= row(list, i).startsWith("[" + weight + " lbs, Previous:");
        assertTrue(shown);
    }

    /** Waits while the clock moves on frame by frame, as the ruler's animations keep running. */
    private static void waitForFrames(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    private static String row(ListView list, int position) {
        return texts(list.getAdapter().getView(position, null, list));
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return "[" + out + "]";
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(out.length() == 0 ? "" : ", ").append(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}

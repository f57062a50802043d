/*
 * Logs a cycling session through the exercise screen and checks three things: the row appears on
 * the timeline, the week's minute total in the header row grows by the duration, and the server
 * stored the activity and intensity in lower case. weekMinutes reads that total from the first
 * timeline row, once before the entry and once after the reload, so the header must be present
 * both times.
 */
package com.velsavan.viridian_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.velsavan.viridian_android.domain.ViridianApplication;
import com.velsavan.viridian_android.domain.ui.ExerciseInputActivity;
import com.velsavan.viridian_android.domain.ui.TabActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Job 9: log exercise. */
public class ExerciseEntryTest extends AppTest {

    @Test
    public void logsExerciseAndAddsItsMinutesToTheWeek() {
        ActivityController<TabActivity> tabs = signInToTabs();
        // The header row must exist before its minute total can be read.
        waitFor(() -> !timelineRows(tabs.get()).isEmpty());
        int minutesBefore = weekMinutes(tabs.get());

        ExerciseInputActivity exercise = openEntry(tabs.get(), R.id.floating_overlay_exercise_button, ExerciseInputActivity.class);
        tap(exercise, R.id.exercise_input_activity_type);
        choose("Cycling");
        tap(exercise, R.id.exercise_input_activity_intensity);
        choose("Low");
        TextView intensity = exercise.findViewById(R.id.exercise_input_activity_intensity);
        assertEquals("Low", intensity.getText().toString());
        // A duration too large for minutes is refused with a message.
        TextView duration = exercise.findViewById(R.id.exercise_input_activity_duration);
        // 99999999999 is above Integer.MAX_VALUE (2147483647); the screen must answer with the
        // duration toast and stay open instead of submitting.
        duration.setText("99999999999");
        tap(exercise, R.id.exercise_input_activity_submit);
        assertEquals(exercise.getString(R.string.toast_enter_duration), latestToast());
        assertFalse(exercise.isFinishing());
        duration.setText("45");
        tap(exercise, R.id.exercise_input_activity_submit);
        waitFor(exercise::isFinishing);

        tabs.pause().resume();
        waitFor(() -> timelineRows(tabs.get()).contains("Cycling | 45 mins."));
        // The total must rise by exactly the duration: 120 minutes before gives 165 after.
        assertEquals(minutesBefore + 45, weekMinutes(tabs.get()));
        String token = ((ViridianApplication) exercise.getApplication()).getSession().getToken();
        // The stored values are lower case, although the pickers show Cycling and Low.
        assertTrue(server("GET", "/api/v1/timelines", token, null)
                .contains("\"activity\":\"cycling\",\"intensity\":\"low\",\"duration\":45"));
    }

    /** The week's exercise minutes in the timeline's header row. */
    private static int weekMinutes(TabActivity tabs) {
        // Takes the first run of digits followed by " mins" in the header row, so a row with "165
        // mins" gives 165; if there is no match, the test fails.
        Matcher minutes = Pattern.compile("(\\d+) mins").matcher(timelineRows(tabs).get(0));
        assertTrue(minutes.find());
        return Integer.parseInt(minutes.group(1));
    }
}

/*
 * Pins four small rules to tables of inputs and expected outputs: the login field's
 * email-or-ten-digit check and its message, the wording and unit boundaries of relative times, the
 * day and month taken from a report timestamp, and the colours the two value-bar formatters give
 * at the bottom, middle and top of a range. Each loop passes the input as the assertion message,
 * so a failing row names itself.
 */
package com.velsavan.viridian_android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.widget.EditText;

import com.solnelio.valuebar.colors.BarColorFormatter;
import com.solnelio.valuebar.colors.GreenToRedFormatter;
import com.solnelio.valuebar.colors.RedToGreenFormatter;
import com.velsavan.viridian_android.core.helpers.TimeAgo;
import com.velsavan.viridian_android.domain.EmailOrPhoneRule;
import com.velsavan.viridian_android.domain.ui.ReportActivity;

import org.junit.Test;

/** The login rule, "time ago" labels, report date labels and the value bar colors. */
public class RulesTest extends AppTest {

    @Test
    public void emailOrPhoneRuleTakesAnEmailOrTenDigits() {
        EmailOrPhoneRule rule = new EmailOrPhoneRule();
        EditText field = new EditText(context());
        // Spaces or a newline around an email or ten digits still count as valid, so the rule has
        // to judge the trimmed text.
        String[] valid = {COMPLETE_EMAIL, "  " + COMPLETE_EMAIL + "\n", NEW_PHONE, " 5550100001 "};
        // Empty text, nine or eleven digits, a dashed number, an address with no dot after the @
        // and plain words all fail.
        String[] invalid = {"", "555010000", "55501000011", "555-010-0001", "jordan@example", "not a login"};
        for (String text : valid) {
            field.setText(text);
            assertEquals(text, true, rule.isValid(field));
        }
        for (String text : invalid) {
            field.setText(text);
            assertEquals(text, false, rule.isValid(field));
        }
        assertEquals("Invalid phone or email", rule.getMessage(context()));
    }

    @Test
    public void timeAgoPicksEachUnitAtItsThresholds() {
        TimeAgo timeAgo = new TimeAgo(context());
        // Durations are in milliseconds, so d is 86,400,000.
        long s = 1000, m = 60 * s, h = 60 * m, d = 24 * h;
        // Neighbouring rows bracket each boundary: 44 and 45 seconds for seconds to one minute, 89
        // and 90 seconds for one to two minutes, and 41 and 42 hours for one to two days.
        Object[][] cases = {
                {0L, "0 seconds ago"}, {44 * s, "44 seconds ago"},
                {45 * s, "1 minute ago"}, {89 * s, "1 minute ago"},
                {90 * s, "2 minutes ago"}, {44 * m, "44 minutes ago"},
                {45 * m, "1 hour ago"}, {89 * m, "1 hour ago"},
                {90 * m, "2 hours ago"}, {23 * h, "23 hours ago"},
                {24 * h, "1 day ago"}, {41 * h, "1 day ago"},
                {42 * h, "2 days ago"}, {29 * d, "29 days ago"},
                {30 * d, "1 month ago"}, {44 * d, "1 month ago"},
                {45 * d, "2 months ago"}, {364 * d, "12 months ago"},
                {365 * d, "1 year ago"}, {547 * d, "1 year ago"},
                {548 * d, "2 years ago"}, {3650 * d, "10 years ago"},
                // A time ahead reads as the same distance back.
                {-3 * h, "3 hours ago"},
        };
        for (Object[] c : cases) {
            // The instant is now minus the duration. The few milliseconds that pass before timeAgo
            // reads the clock again stay under a second, so a row one second short of a boundary
            // still holds.
            assertEquals(c[1], timeAgo.timeAgo(System.currentTimeMillis() - (Long) c[0]));
        }
    }

    @Test
    public void reportDateGivesDayAndMonthOrBlanks() {
        // The day keeps its leading zero, and the month is a three-letter abbreviation.
        assertArrayEquals(new String[]{"05", "Mar"}, ReportActivity.getDate("2017-03-05T14:30:00"));
        // Trailing milliseconds and a Z after the seconds are accepted.
        assertArrayEquals(new String[]{"31", "Dec"}, ReportActivity.getDate("2016-12-31T23:59:59.000Z"));
        // A date without its time, another layout, empty text or garbage gives two empty strings
        // instead of an exception.
        for (String bad : new String[]{"", "2017-03-05", "05/03/2017 14:30", "garbage"}) {
            assertArrayEquals(bad, new String[]{"", ""}, ReportActivity.getDate(bad));
        }
    }

    @Test
    public void colorFormattersRunBetweenGreenAndRed() {
        BarColorFormatter greenToRed = new GreenToRedFormatter(), redToGreen = new RedToGreenFormatter();
        // One range lies partly below zero: for {-10, 10} the midpoint is 0, and for {50, 150} it
        // is 100.
        float[][] ranges = {{0, 10}, {50, 150}, {-10, 10}};
        for (float[] r : ranges) {
            float min = r[0], max = r[1], mid = (min + max) / 2;
            // The arguments go value, max, min, so the first argument alone moves along each
            // range.
            assertEquals(Color.GREEN, greenToRed.getColor(min, max, min));
            assertEquals(Color.YELLOW, greenToRed.getColor(mid, max, min));
            assertEquals(Color.RED, greenToRed.getColor(max, max, min));
            // The reverse formatter gives the same three colours in the opposite order.
            assertEquals(Color.RED, redToGreen.getColor(min, max, min));
            assertEquals(Color.YELLOW, redToGreen.getColor(mid, max, min));
            assertEquals(Color.GREEN, redToGreen.getColor(max, max, min));
        }
    }
}

package com.velsavan.viridian_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velsavan.viridian_android.core.ruler.ISlideRuleObject;
import com.velsavan.viridian_android.domain.ui.FloatingButtonOverlayActivity;
import com.velsavan.viridian_android.domain.ui.LoginActivity;
import com.velsavan.viridian_android.domain.ui.TabActivity;

import org.junit.runner.RunWith;
import org.lucasr.twowayview.TwoWayView;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the app starts from its launcher against the stand-in server, and these
 * helpers wait for its answers and read the server's state.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

    /** Seeded accounts of the stand-in server. */
    protected static final String COMPLETE_EMAIL = "jordan@example.com";
    /**
     * The complete account signs in straight to the main screen, as signInToTabs relies on.
     */
    protected static final String COMPLETE_PASSWORD = "steady22";
    protected static final String NEW_EMAIL = "alex@example.com";
    protected static final String NEW_PHONE = "5550100001";
    protected static final String NEW_PASSWORD = "starter1";

    protected Context context() {
        // The application instance Robolectric built for this test.
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, for at most thirty seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is fixed once, so slow polls count against the same thirty seconds.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            // Checked before idling, so a condition that never holds fails with "timed out"
            // instead of hanging.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs tasks posted to the main thread, such as network callbacks handed back from
            // worker threads.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short pause lets background requests progress without a busy spin.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Fires the launcher intent, as the home screen does. */
    protected ActivityController<LoginActivity> launch() {
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent);
        // setup drives the activity through create, start and resume.
        controller.setup();
        // Drains work that the first screen posted while starting.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Types the credentials into the login screen and taps the button. */
    protected static void submitLogin(Activity login, String user, String password) {
        ((TextView) login.findViewById(R.id.email_address)).setText(user);
        ((TextView) login.findViewById(R.id.password)).setText(password);
        tap(login, R.id.login_button);
    }

    /** Waits for the activity to start another one and builds that one from its intent. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // peek leaves the intent queued. getNextStartedActivity then removes it, so a later next()
        // sees the following start.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails with the expected class name if a different activity was started.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the real intent, so its extras reach the new screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Signs in from the launcher and returns the screen the app opens next. */
    protected <T extends Activity> T signIn(String user, String password, Class<T> next) {
        LoginActivity login = launch().get();
        submitLogin(login, user, password);
        return next(login, next);
    }

    /**
     * Taps the view and runs the main looper, which also lets ButterKnife take the next click.
     */
    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    protected static void tap(View view) {
        // performClick returns false when the view has no click listener, so tapping an inert view
        // fails the test.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Calls the stand-in server directly and returns its status and body as "status body". */
    protected static String server(String method, String path, String token, String body) {
        try {
            // The base URL comes from the "standin.url" property, and the path is appended
            // unchanged, e.g. "/api/v1/profile".
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("standin.url") + path).openConnection();
            c.setRequestMethod(method);
            // The token is sent as the whole Authorization value, with no scheme prefix.
            if (token != null) c.setRequestProperty("Authorization", token);
            if (body != null) {
                // setDoOutput must come before getOutputStream, or the connection refuses to write
                // a body.
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = c.getResponseCode();
            // From status 400 upward, getInputStream throws and the body is on the error stream,
            // which may be null when there is no body.
            InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) in.transferTo(bytes);
            // A reply with no body still keeps the trailing space, e.g. "401 ".
            return status + " " + bytes.toString(StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            // Rethrown unchecked, so callers need not declare IOException.
            throw new RuntimeException(e);
        }
    }

    /** Signs in the complete account and keeps the main screen's controller, to leave it and come back. */
    protected ActivityController<TabActivity> signInToTabs() {
        LoginActivity login = launch().get();
        submitLogin(login, COMPLETE_EMAIL, COMPLETE_PASSWORD);
        // Same steps as signIn, but the controller is kept, so the test can pause and resume the
        // main screen.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(TabActivity.class, shadowOf(login).getNextStartedActivity()).setup();
    }

    /** Taps the timeline's add button, then the overlay's choice, and returns the entry screen it opens. */
    protected static <T extends Activity> T openEntry(Activity tabs, int choice, Class<T> type) {
        tap(tabs, R.id.timeline_floating_button);
        Activity overlay = next(tabs, FloatingButtonOverlayActivity.class);
        tap(overlay, choice);
        // The overlay must finish itself once a choice is tapped.
        assertTrue(overlay.isFinishing());
        return next(overlay, type);
    }

    /** Taps an option of the open MultiOptionDialog, which closes itself after a short delay. */
    protected static void choose(String option) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RadioGroup group = dialog.findViewById(R.id.multi_option_selector_radio_group);
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // contentEquals compares the CharSequence text. Every button whose text matches is
            // tapped.
            if (child instanceof RadioButton && option.contentEquals(((RadioButton) child).getText())) tap(child);
        }
        // Moves the clock on one second, past the dialog's closing delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
    }

    /** The timeline's rows as shown: for each row, the texts of its visible text views joined by " | ". */
    protected static List<String> timelineRows(Activity tabs) {
        ListView list = tabs.findViewById(R.id.timeline_list_view);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        // A list with no adapter gives no rows.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // A null convertView makes each row inflate fresh. The trailing newline yields no
            // empty part, so "Lunch\n320 kcal\n" becomes "Lunch | 320 kcal".
            rows.add(String.join(" | ", screenText(adapter.getView(i, null, list)).split("\n")));
        }
        return rows;
    }

    /** Taps the tab strip's tab at the position and returns that page's fragment once it is resumed. */
    protected static <T extends androidx.fragment.app.Fragment> T openTab(
            TabActivity tabs, int position, Class<T> type) {
        tap(((ViewGroup) tabs.findViewById(R.id.tab_activity_sliding_tab_layout)).getChildAt(position));
        // The click must move the pager at once, before any looper run.
        assertEquals(position, ((androidx.viewpager.widget.ViewPager) tabs.findViewById(R.id.tab_activity_view_pager)).getCurrentItem());
        // A one-element array serves as a holder, because the lambda can capture only effectively
        // final locals.
        Object[] page = new Object[1];
        waitFor(() -> (page[0] = tabs.getSupportFragmentManager().getFragments().stream()
                .filter(f -> type.isInstance(f) && f.isResumed()).findFirst().orElse(null)) != null);
        return type.cast(page[0]);
    }

    /** The texts of the shown text views under the view, in layout order, each followed by a newline. */
    protected static String screenText(View view) {
        // Invisible and gone views are skipped, along with everything under them.
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder text = new StringBuilder();
        // Subclasses such as Button and EditText count as text views too.
        if (view instanceof TextView) text.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) text.append(screenText(group.getChildAt(i)));
        }
        return text.toString();
    }

    /**
     * Taps the ruler cell that holds the value once the ruler has settled. The ruler then centres
     * the cell by a smooth scroll, which Robolectric does not run unless the clock is moved on.
     */
    protected static void pick(Activity page, int rulerId, int value) {
        TwoWayView ruler = page.findViewById(rulerId);
        // Lets the ruler lay out and fill its adapter before its cells are read.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < ruler.getAdapter().getCount(); i++) {
            // The comparison is on boxed values, so a cell whose value is null never matches.
            if (Integer.valueOf(value).equals(((ISlideRuleObject) ruler.getAdapter().getItem(i)).getValue())) {
                // The click goes by position, and the row view is passed as null.
                ruler.performItemClick(null, i, 0);
                return;
            }
        }
        // Fails when no cell holds the value.
        throw new AssertionError("no " + value + " on the ruler");
    }

    /** Scrolls the list to the row at the position and returns the row's view. */
    protected static View rowAt(ListView list, int position) {
        // setSelection scrolls on a later layout pass, hence the wait.
        list.setSelection(position);
        waitFor(() -> list.getFirstVisiblePosition() <= position && position <= list.getLastVisiblePosition());
        // getChildAt counts only the visible children; position 12 with first visible position 10
        // is child 2.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }
}

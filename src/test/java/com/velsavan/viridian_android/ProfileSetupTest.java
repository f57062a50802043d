/*
 * Drives a new account through the five setup pages, then checks the profile the server stored and
 * that a later sign-in skips setup. Along the way it checks a refused empty birthday, a birthday
 * read under another language, a photo from each source, both rulers and the list choices. It also
 * checks that finishing closes every live setup page but none already destroyed. The session token
 * lets the test read the profile straight from the server, so the alert count is compared with its
 * value before setup.
 */
package com.velsavan.viridian_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velsavan.viridian_android.domain.ViridianApplication;
import com.velsavan.viridian_android.domain.ui.TabActivity;
import com.velsavan.viridian_android.domain.ui.UserSetupPage1Activity;
import com.velsavan.viridian_android.domain.ui.UserSetupPage2Activity;
import com.velsavan.viridian_android.domain.ui.UserSetupPage3Activity;
import com.velsavan.viridian_android.domain.ui.UserSetupPage4Activity;
import com.velsavan.viridian_android.domain.ui.UserSetupPage5Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Job 2: profile setup. Under legacy graphics the rulers' position scroller asks for frames
 * forever, so the main looper never idles; with native graphics it stops.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileSetupTest extends AppTest {

    /** Writes a photo, as the camera or the gallery hands one over. */
    private static void photo(File file) throws java.io.IOException {
        // A blank 300 by 300 JPEG at quality 90; only its decoding matters, not its content.
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void setsUpTheProfileThenSignsInStraightToTheTabs() throws Exception {
        UserSetupPage1Activity page1 = signIn(NEW_PHONE, NEW_PASSWORD, UserSetupPage1Activity.class);
        String token = ((ViridianApplication) page1.getApplication()).getSession().getToken();
        // Alerts already on the account; finishing setup must append exactly one.
        int alerts = profile(token).getAsJsonArray("alerts").size();

        // The window takes focus as it shows; focus that comes back later, as after a dialog,
        // keeps the chosen weight.
        page1.onWindowFocusChanged(true);
        // 168 is the weight that must reach the server, checked near the end.
        pick(page1, R.id.user_setup_weight_ruler, 168);
        // Losing and regaining focus stands for a return from a dialog; the ruler must keep 168
        // rather than reset.
        page1.onWindowFocusChanged(false);
        page1.onWindowFocusChanged(true);
        tap(page1, R.id.user_setup_next_button);
        UserSetupPage2Activity page2 = next(page1, UserSetupPage2Activity.class);

        // An empty birthday is refused.
        tap(page2, R.id.user_setup_2_next_button);
        // Refused: the toast shows and no next page is started.
        assertEquals(page2.getString(R.string.toast_birthday_empty), latestToast());
        assertNull(shadowOf(page2).peekNextStartedActivity());

        tap(page2, R.id.user_setup_2_birth_response_text);
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Sets the picker and confirms with its positive button; the field then shows the long
        // English form.
        datePicker.updateDate(1990, Calendar.MARCH, 4);
        tap(datePicker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("March 4, 1990", text(page2, R.id.user_setup_2_birth_response_text));
        // Read under another language, as after the device's language changed, it is asked for again.
        ShadowToast.reset();
        Locale locale = Locale.getDefault();
        // French is the default only around the tap and is restored in finally; the page must
        // treat the English text as no birthday.
        Locale.setDefault(Locale.FRANCE);
        try {
            tap(page2, R.id.user_setup_2_next_button);
        } finally {
            Locale.setDefault(locale);
        }
        assertEquals(page2.getString(R.string.toast_birthday_empty), latestToast());
        assertNull(shadowOf(page2).peekNextStartedActivity());

        // A photo from the gallery, handed over as a file whose source tells no orientation.
        File picked = new File(page2.getCacheDir(), "picked.jpg");
        // The gallery result hands over a file Uri to this cached photo.
        photo(picked);
        tap(page2, R.id.user_setup_2_upload_image);
        // Item 0 of the chooser leads to the gallery path fed below, and item 1 to the camera
        // capture intent.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(page2).receiveResult(shadowOf(page2).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(View.VISIBLE, page2.findViewById(R.id.user_setup_2_profile_container).getVisibility());
        // Removes the gallery photo so the camera path starts from a page without one.
        tap(page2, R.id.user_setup_2_delete_photo_image);

        // A photo taken with the camera, which writes to the file the app hands it.
        tap(page2, R.id.user_setup_2_upload_image);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent camera = shadowOf(page2).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test writes the photo to the matching file under the app's files directory, as the
        // camera would. It then returns OK with an empty intent, so the page must read the file it
        // handed out.
        assertEquals("content://com.velsavan.viridian_android.fileprovider/photo_upload/image.jpg", output.toString());
        photo(new File(page2.getFilesDir(), "meal/photo_upload/image.jpg"));
        shadowOf(page2).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertEquals(View.VISIBLE, page2.findViewById(R.id.user_setup_2_profile_container).getVisibility());

        tap(page2, R.id.user_setup_2_next_button);
        UserSetupPage3Activity page3 = next(page2, UserSetupPage3Activity.class);
        tap(page3, R.id.user_setup_3_married_response_text);
        // choose is a shared helper that picks a list entry by its text.
        choose("Married");
        assertEquals("Married", text(page3, R.id.user_setup_3_married_response_text));
        ((TextView) page3.findViewById(R.id.user_setup_3_occupation_response_text)).setText("Nurse");
        ((TextView) page3.findViewById(R.id.user_setup_3_allergies_response_text)).setText("peanuts, shellfish");
        tap(page3, R.id.user_setup_3_next_button);

        UserSetupPage4Activity page4 = next(page3, UserSetupPage4Activity.class);
        // Page 4 goes on with no input.
        tap(page4, R.id.user_setup_4_next_button);

        UserSetupPage5Activity page5 = next(page4, UserSetupPage5Activity.class);
        RadioButton female = page5.findViewById(R.id.user_setup_5_female);
        female.performClick();
        assertTrue(female.isChecked());
        tap(page5, R.id.user_setup_notification_day_container);
        choose("Wednesday");
        tap(page5, R.id.user_setup_notification_time_container);
        choose("Evening");
        assertEquals("Wednesday Evening", text(page5, R.id.user_setup_notification_day_select_text) + " "
                + text(page5, R.id.user_setup_notification_time_select_text));
        // Setup pages destroyed on the way, as on a rotation, no longer hear the close broadcast.
        List<Activity> destroyed = new ArrayList<>();
        // Fresh instances of pages 1 to 4 are set up and destroyed at once. The loop after the
        // finish checks that the close broadcast did not finish them.
        for (Class<? extends Activity> page : List.of(UserSetupPage1Activity.class, UserSetupPage2Activity.class,
                UserSetupPage3Activity.class, UserSetupPage4Activity.class)) {
            destroyed.add(Robolectric.buildActivity(page).setup().destroy().get());
        }
        // 66 inches is stored as 5 feet 6 inches, since 5 × 12 + 6 = 66.
        pick(page5, R.id.user_setup_5_height_ruler, 66);
        tap(page5, R.id.user_setup_5_finish_button);

        next(page5, TabActivity.class);
        // Finishing must close all five live pages, not only the last one.
        waitFor(() -> page1.isFinishing() && page2.isFinishing() && page3.isFinishing() && page4.isFinishing()
                && page5.isFinishing());
        for (Activity page : destroyed) assertFalse(page.getLocalClassName(), page.isFinishing());

        JsonObject profile = profile(token);
        assertEquals(168, profile.get("weight").getAsInt());
        assertEquals("{\"feet\":5,\"inches\":6}", profile.get("height").toString());
        // The picked birthday is stored with the day first.
        assertEquals("04/03/1990", profile.get("birth_date").getAsString());
        assertTrue(profile.get("married").getAsBoolean());
        assertEquals("Nurse", profile.get("occupation").getAsString());
        assertEquals("[\"peanuts\",\"shellfish\"]", profile.get("allergies").toString());
        assertTrue(profile.get("valid_information").getAsBoolean());
        // Exactly one alert is added, and it sits at the old count's index, the end of the list.
        assertEquals(alerts + 1, profile.getAsJsonArray("alerts").size());
        assertEquals("Weigh In!", profile.getAsJsonArray("alerts").get(alerts).getAsString());

        // The next sign-in goes straight to the tabs.
        context().getSharedPreferences("com.viridian.android.shared_preferences", Context.MODE_PRIVATE).edit().clear().commit();
        signIn(NEW_EMAIL, NEW_PASSWORD, TabActivity.class);
    }

    private static JsonObject profile(String token) {
        String reply = server("GET", "/api/v1/profile", token, null);
        // The reply starts with a status code and a space; the four characters are cut before
        // parsing.
        assertTrue(reply, reply.startsWith("200 "));
        return JsonParser.parseString(reply.substring(4)).getAsJsonObject();
    }
}

/*
 * Walks a meal entry from the overlay button: it answers the premeal dialog, fills the
 * description, portion and time, attaches a camera photo and submits. It then reads the stored
 * event back from the server through entry to check each mapped value. A second entry attaches a
 * gallery photo served by the nested Gallery provider, ends the session on the server and expects
 * the upload to fail. Submit must be disabled while the upload runs and enabled again once it
 * fails.
 */
package com.velsavan.viridian_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velsavan.viridian_android.domain.ViridianApplication;
import com.velsavan.viridian_android.domain.ui.MealUploadActivity;
import com.velsavan.viridian_android.domain.ui.PremealQuestionDialog;
import com.velsavan.viridian_android.domain.ui.TabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;

import javax.imageio.ImageIO;

/** Job 7: log a meal. */
public class MealEntryTest extends AppTest {

    @Test
    public void logsAMealWithPhotoAndSaysWhenTheUploadFails() throws Exception {
        ActivityController<TabActivity> tabs = signInToTabs();
        MealUploadActivity meal = openEntry(tabs.get(), R.id.floating_overlay_meal_button, MealUploadActivity.class);

        // The premeal questions come first.
        Dialog premeal = ShadowDialog.getLatestDialog();
        assertTrue(premeal instanceof PremealQuestionDialog && premeal.isShowing());
        ((Spinner) premeal.findViewById(R.id.premeal_question_mood_spinner)).setSelection(1); // Calm
        ((Spinner) premeal.findViewById(R.id.premeal_question_hunger_spinner)).setSelection(3); // Light hunger, gnawing
        // Done closes the dialog and leaves the meal screen for the rest of the form.
        tap(premeal.findViewById(R.id.premeal_question_done_button));
        assertFalse(premeal.isShowing());

        ((TextView) meal.findViewById(R.id.meal_upload_description_text)).setText("Lentil soup");
        tap(meal, R.id.meal_upload_portion_text);
        choose("One Half");
        assertEquals("One Half", ((TextView) meal.findViewById(R.id.meal_upload_portion_text)).getText().toString());

        tap(meal, R.id.meal_upload_time_image);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The field shows 8:05 with no leading zero, while the stored created_at must contain
        // T08:05:.
        time.updateTime(8, 5);
        tap(time.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("8:05", ((TextView) meal.findViewById(R.id.meal_upload_time)).getText().toString());

        // A photo from the camera, which writes it to the file behind the app's FileProvider URI.
        tap(meal, R.id.meal_upload_add_photo_button);
        // Item 1 of the photo chooser starts the camera; item 0, used later, opens the gallery.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult camera = shadowOf(meal).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(Uri.parse("content://com.velsavan.viridian_android.fileprovider/photo_upload/image.jpg"),
                camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // No camera runs here, so the test writes a 320 by 240 JPEG itself at
        // meal/photo_upload/image.jpg under the files directory, where the FileProvider URI above
        // points, before it reports RESULT_OK.
        ImageIO.write(new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB), "jpg",
                new File(meal.getFilesDir(), "meal/photo_upload/image.jpg"));
        // The camera answers through the output file, so the result carries no intent data.
        shadowOf(meal).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, meal.findViewById(R.id.meal_upload_photo_frame).getVisibility());

        tap(meal, R.id.meal_upload_submit_button);
        waitFor(meal::isFinishing);

        // Back on the timeline, which reloads and shows the meal; the server holds all of it.
        tabs.pause().resume();
        waitFor(() -> timelineRows(tabs.get()).contains("Lentil soup"));
        String token = ((ViridianApplication) meal.getApplication()).getSession().getToken();
        JsonObject entry = entry(token, "Lentil soup");
        assertEquals("calm", entry.get("premeal_mood").getAsString());
        // Hunger is stored as the spinner index plus one, so selection 3 becomes 4.
        assertEquals(4, entry.get("premeal_hunger").getAsInt());
        // The label One Half is stored as quantity 0.5.
        assertEquals("0.5", entry.get("quantity").getAsString());
        assertTrue(entry.get("created_at").getAsString().contains("T08:05:"));
        // photo_url is absolute; cutting off the server's base URL leaves the path to fetch, such
        // as /files/upload-... .
        String photo = entry.get("photo_url").getAsString().substring(System.getProperty("standin.url").length());
        assertTrue(server("GET", photo, null, null).startsWith("200"));

        // With the session ended on the server, the upload fails: submit comes back and says so.
        MealUploadActivity again = openEntry(tabs.get(), R.id.floating_overlay_meal_button, MealUploadActivity.class);
        // The premeal dialog is closed with its defaults; this entry is only about the failed
        // upload.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.premeal_question_done_button));
        ((TextView) again.findViewById(R.id.meal_upload_description_text)).setText("Rye bread");
        // A gallery photo whose query answers no row is shown unrotated.
        ImageIO.write(new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB), "jpg", new File(again.getCacheDir(), "picked.jpg"));
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        tap(again, R.id.meal_upload_add_photo_button);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Unlike the camera, the gallery result carries the picked URI as intent data.
        shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://gallery/picked.jpg")));
        assertEquals(View.VISIBLE, again.findViewById(R.id.meal_upload_photo_frame).getVisibility());
        assertTrue(server("DELETE", "/api/v1/logout", token, null).startsWith("204"));
        View submit = again.findViewById(R.id.meal_upload_submit_button);
        assertTrue(submit.performClick()); // the answer may come back while the looper runs
        // The button is disabled right after the click while the upload runs, so a second tap
        // cannot send the meal twice.
        assertFalse(submit.isEnabled());
        waitFor(() -> again.getString(R.string.toast_upload_failed).equals(latestToast()));
        // After the failure, submit is enabled again and the screen stays open, so the entry can
        // be retried.
        assertTrue(submit.isEnabled());
        assertFalse(again.isFinishing());
    }

    /** A gallery whose photos have no orientation row. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Returns a cursor with the requested columns and no rows, so any orientation lookup finds
         * nothing.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return new MatrixCursor(projection);
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Serves files from the cache directory by the URI's last segment, here picked.jpg,
            // opened read only.
            File photo = new File(getContext().getCacheDir(), uri.getLastPathSegment());
            return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * Writes are not supported; each one changes nothing.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The stored entry with this description, as the server's timelines answer holds it. */
    private static JsonObject entry(String token, String description) {
        String answer = server("GET", "/api/v1/timelines", token, null);
        // After the four-character status prefix, the body is an array of weeks, each with an
        // events array; events without a description are skipped.
        for (JsonElement week : JsonParser.parseString(answer.substring(4)).getAsJsonArray()) {
            for (JsonElement event : week.getAsJsonObject().getAsJsonArray("events")) {
                JsonElement text = event.getAsJsonObject().get("description");
                if (text != null && description.equals(text.getAsString())) return event.getAsJsonObject();
            }
        }
        // If no event matches, the test fails and the message names the missing description.
        throw new AssertionError("no entry " + description);
    }
}

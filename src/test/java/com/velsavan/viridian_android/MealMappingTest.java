/*
 * Drives the meal upload presenter directly through a captured view instead of the screen. Each
 * submission's outcome, either "next" or an error message, is added to outcomes, and answer waits
 * for that addition. Every description starts with a per-run tag, so events reads back only this
 * run's events from the server even when earlier runs left events of their own. The test checks
 * the stored hunger number, quantity, mood, photo and drink size for each label, and finally that
 * a bad token gives the upload-failed message and stores nothing.
 */
package com.velsavan.viridian_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velsavan.viridian_android.domain.ViridianApplication;
import com.velsavan.viridian_android.domain.meals_new.MealUploadPresenterImpl;
import com.velsavan.viridian_android.domain.meals_new.MealUploadView;
import com.velsavan.viridian_android.domain.ui.MealUploadActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The meal screen's labels for hunger, portion and drink size become the numbers the server stores. */
public class MealMappingTest extends AppTest {

    private final List<String> outcomes = new ArrayList<>();
    /**
     * A set-up activity supplies the context and resources that the presenter gets through
     * getContext.
     */
    private final MealUploadActivity screen = Robolectric.buildActivity(MealUploadActivity.class).setup().get();

    private final MealUploadView view = new MealUploadView() {
        @Override
        public void showNextScreen() {
            outcomes.add("next");
        }

        @Override
        public void showUploadError(String message) {
            outcomes.add(message);
        }

        @Override
        public Context getContext() {
            return screen;
        }
    };

    private final MealUploadPresenterImpl presenter = new MealUploadPresenterImpl(view);
    /**
     * A local timestamp with milliseconds and zone offset, formatted in the US locale so the
     * digits are ASCII.
     */
    private final String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date());
    /**
     * nanoTime makes the prefix differ from run to run, so events left by earlier runs cannot
     * match.
     */
    private final String tag = "rule " + System.nanoTime() + " ";

    private String answer(Runnable submit) {
        // Counts the outcomes before running, so only an outcome added by this submission ends the
        // wait; the newest outcome is returned.
        int before = outcomes.size();
        submit.run();
        waitFor(() -> outcomes.size() > before);
        return outcomes.get(outcomes.size() - 1);
    }

    /** The token's events on the server by description or name. */
    private Map<String, JsonObject> events(String token) {
        String reply = server("GET", "/api/v1/timelines", token, null);
        Map<String, JsonObject> byText = new HashMap<>();
        for (JsonElement week : JsonParser.parseString(reply.substring(4)).getAsJsonArray()) {
            for (JsonElement e : week.getAsJsonObject().getAsJsonArray("events")) {
                JsonObject event = e.getAsJsonObject();
                // Falls back to name when an event has no description field; only events tagged by
                // this run are kept, keyed by their full text.
                JsonElement text = event.has("description") ? event.get("description") : event.get("name");
                if (text != null && text.getAsString().startsWith(tag)) byText.put(text.getAsString(), event);
            }
        }
        return byText;
    }

    @Test
    public void hungerPortionAndSizeLabelsBecomeNumbers() {
        // Signs in through the server API rather than the UI, then puts the token into the app's
        // session so the presenter's calls carry it.
        String reply = server("POST", "/api/v1/login", null,
                "{\"login\":\"" + COMPLETE_EMAIL + "\",\"password\":\"" + COMPLETE_PASSWORD + "\"}");
        String token = JsonParser.parseString(reply.substring(4)).getAsJsonObject().get("access_token").getAsString();
        ((ViridianApplication) screen.getApplication()).getSession().setToken(token);

        String[] hungers = screen.getResources().getStringArray(R.array.premeal_hunger_levels);
        String[] portions = {"One Quarter", "One Half", "Three Quarters", "Full", "Half", ""};
        float[] quantities = {0.25f, 0.5f, 0.75f, 1f, 0f, 0f};
        // The loop runs one step past the hunger labels; the extra step uses Peckish, which is not
        // in the array and is expected to be stored as 0.
        for (int i = 0; i <= hungers.length; i++) {
            String hunger = i < hungers.length ? hungers[i] : "Peckish";
            // i % 6 cycles through the portions: i = 4 gives Half, which is not a fraction label
            // and, like the empty label, is expected to become 0.
            String portion = portions[i % portions.length];
            assertEquals("next", answer(() -> presenter.submitMeal("Happy", hunger, tag + hunger, portion, null, now)));
        }
        // The second bitmap is recycled before it is sent; that submission must still succeed,
        // just without a photo_url.
        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), recycled = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        recycled.recycle();
        assertEquals("next", answer(() -> presenter.submitMeal("Calm", "", tag + "photo", "Full", photo, now)));
        // After the upload the presenter has recycled the bitmap it was given.
        assertTrue(photo.isRecycled());
        assertEquals("next", answer(() -> presenter.submitMeal("Calm", "", tag + "recycled", "Full", recycled, now)));
        assertEquals("next", answer(() -> presenter.submitDrink(tag + "water", "16 oz", null, now)));
        assertEquals("next", answer(() -> presenter.submitDrink(tag + "juice", "1 oz", null, now)));

        Map<String, JsonObject> events = events(token);
        for (int i = 0; i <= hungers.length; i++) {
            String hunger = i < hungers.length ? hungers[i] : "Peckish";
            JsonObject meal = events.get(tag + hunger);
            assertNotNull(hunger, meal);
            // Known labels are stored as their position plus one, so the first label is 1; Peckish
            // is stored as 0.
            assertEquals(hunger, i < hungers.length ? i + 1 : 0, meal.get("premeal_hunger").getAsInt());
            // Compared through Float.toString, so 0.25f must be stored as "0.25" and 0f as "0.0".
            assertEquals(hunger, Float.toString(quantities[i % quantities.length]), meal.get("quantity").getAsString());
            assertEquals("happy", meal.get("premeal_mood").getAsString());
        }
        // An empty hunger label is stored as 0.
        assertEquals(0, events.get(tag + "photo").get("premeal_hunger").getAsInt());
        assertTrue(events.get(tag + "photo").get("photo_url").getAsString().contains("/files/upload-"));
        assertFalse(events.get(tag + "recycled").has("photo_url"));
        // The number in front of oz becomes the size, so 16 oz is stored as 16 and 1 oz as 1.
        assertEquals(16, events.get(tag + "water").get("size").getAsInt());
        assertEquals(1, events.get(tag + "juice").get("size").getAsInt());

        ((ViridianApplication) screen.getApplication()).getSession().setToken("not-a-token");
        assertEquals(screen.getString(R.string.toast_upload_failed),
                answer(() -> presenter.submitMeal("Sad", hungers[0], tag + "refused", "Full", null, now)));
        // The refused meal must not appear among this run's events.
        assertFalse(events(token).containsKey(tag + "refused"));
    }
}

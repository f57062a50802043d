/*
 * Signs in the complete account, then uses the timeline's floating button to open the overlay and
 * each of its four choices in turn. Meal and drink share one screen, told apart by an intent flag
 * and by which portion card is shown. Tapping beside the choices closes the overlay without
 * starting anything.
 */
package com.velsavan.viridian_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.velsavan.viridian_android.domain.ui.ExerciseInputActivity;
import com.velsavan.viridian_android.domain.ui.FloatingButtonOverlayActivity;
import com.velsavan.viridian_android.domain.ui.MealUploadActivity;
import com.velsavan.viridian_android.domain.ui.TabActivity;
import com.velsavan.viridian_android.domain.ui.WeightInputActivity;

import org.junit.Test;

/** Job 6: the timeline's button opens the overlay, and the overlay each entry screen. */
public class AddEntryTest extends AppTest {

    @Test
    public void opensEachEntryScreen() {
        // An account that has finished setup lands on the main screen after sign-in.
        TabActivity tabs = signIn(COMPLETE_EMAIL, COMPLETE_PASSWORD, TabActivity.class);

        MealUploadActivity meal = openEntry(tabs, R.id.floating_overlay_meal_button, MealUploadActivity.class);
        // With the flag true, the food portion card is shown and the drink card is not.
        assertTrue(meal.getIntent().getBooleanExtra("com.velsavan.viridian.isMealUpload", false));
        assertNotNull(meal.findViewById(R.id.meal_upload_portion_card));
        assertNull(meal.findViewById(R.id.meal_upload_drink_portion_card));

        MealUploadActivity drink = openEntry(tabs, R.id.floating_overlay_drink_button, MealUploadActivity.class);
        // The default here is true, so only an explicit false passes; the drink variant also shows
        // its own title.
        assertEquals(false, drink.getIntent().getBooleanExtra("com.velsavan.viridian.isMealUpload", true));
        assertEquals(drink.getString(R.string.meal_add_drink),
                ((TextView) drink.findViewById(R.id.meal_upload_title_text)).getText().toString());
        assertNotNull(drink.findViewById(R.id.meal_upload_drink_portion_card));
        assertNull(drink.findViewById(R.id.meal_upload_portion_card));

        // openEntry already checks that the overlay finishes and which screen it starts, so these
        // two need no more checks.
        openEntry(tabs, R.id.floating_overlay_exercise_button, ExerciseInputActivity.class);
        openEntry(tabs, R.id.floating_overlay_weight_button, WeightInputActivity.class);

        // A tap beside the choices only closes the overlay.
        tap(tabs, R.id.timeline_floating_button);
        FloatingButtonOverlayActivity overlay = next(tabs, FloatingButtonOverlayActivity.class);
        tap(overlay, R.id.floating_overlay_container);
        assertTrue(overlay.isFinishing());
        // getNextStartedActivity returns null when nothing was started.
        assertNull(shadowOf(overlay).getNextStartedActivity());
    }
}

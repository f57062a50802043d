/*
 * Signs in, opens the drink entry from the floating overlay and checks that no premeal dialog and
 * no portion card appear. It then steps the ounce counter, submits, and expects the drink with its
 * size on the reloaded timeline.
 */
package com.velsavan.viridian_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.velsavan.viridian_android.domain.ui.MealUploadActivity;
import com.velsavan.viridian_android.domain.ui.TabActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Job 8: log a drink. */
public class DrinkEntryTest extends AppTest {

    @Test
    public void logsADrinkWithTheOuncesOfTheStepper() {
        ActivityController<TabActivity> tabs = signInToTabs();
        MealUploadActivity drink = openEntry(tabs.get(), R.id.floating_overlay_drink_button, MealUploadActivity.class);
        // A drink asks no premeal questions and has the ounce stepper instead of the portion.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(drink.findViewById(R.id.meal_upload_portion_card));
        TextView ounces = drink.findViewById(R.id.meal_upload_drink_portion_ounces_text);

        // After one minus tap the counter reads 1 oz; five plus taps and one minus tap then land
        // on 12 oz, the size the timeline must show.
        tap(drink, R.id.meal_upload_drink_portion_minus);
        assertEquals("1 oz", ounces.getText().toString());
        for (int i = 0; i < 5; i++) tap(drink, R.id.meal_upload_drink_portion_plus);
        tap(drink, R.id.meal_upload_drink_portion_minus);
        assertEquals("12 oz", ounces.getText().toString());

        ((TextView) drink.findViewById(R.id.meal_upload_description_text)).setText("Green tea");
        tap(drink, R.id.meal_upload_submit_button);
        waitFor(drink::isFinishing);

        // Pausing and resuming the tabs repeats what happens on return from the entry screen,
        // which makes the timeline load its rows again.
        tabs.pause().resume();
        // Timeline rows join the description and the size with " | ".
        waitFor(() -> timelineRows(tabs.get()).contains("Green tea | 12 oz"));
    }
}

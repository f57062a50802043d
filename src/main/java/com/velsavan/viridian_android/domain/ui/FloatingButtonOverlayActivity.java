/*
 * Shows four entry buttons over a full-screen container, with one click handler for all five
 * views. Meal and drink both open MealUploadActivity and are told apart by a boolean extra.
 * Exercise and weight open their own screens. Any click ends with finish.
 */
package com.velsavan.viridian_android.domain.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velsavan.viridian_android.R;

/**
 * Translucent overlay over the timeline offering the four kinds of entry. A choice opens its entry
 * screen and closes the overlay; a tap outside the choices only closes it.
 */
public class FloatingButtonOverlayActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_floating_button_overlay);

        // The container's id matches no case in onClick, so its taps reach only finish.
        findViewById(R.id.floating_overlay_container).setOnClickListener(this);
        findViewById(R.id.floating_overlay_meal_button).setOnClickListener(this);
        findViewById(R.id.floating_overlay_drink_button).setOnClickListener(this);
        findViewById(R.id.floating_overlay_exercise_button).setOnClickListener(this);
        findViewById(R.id.floating_overlay_weight_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.floating_overlay_meal_button:
                startActivity(new Intent(this, MealUploadActivity.class)
                        .putExtra("com.velsavan.viridian.isMealUpload", true));
                break;
            case R.id.floating_overlay_drink_button:
                startActivity(new Intent(this, MealUploadActivity.class)
                        .putExtra("com.velsavan.viridian.isMealUpload", false));
                break;
            case R.id.floating_overlay_exercise_button:
                startActivity(new Intent(this, ExerciseInputActivity.class));
                break;
            case R.id.floating_overlay_weight_button:
                startActivity(new Intent(this, WeightInputActivity.class));
                break;
        }
        // Runs after the switch on every click, so a chosen screen is started before the overlay
        // finishes.
        finish();
    }
}

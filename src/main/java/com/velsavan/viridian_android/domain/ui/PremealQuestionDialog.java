/*
 * Title-less dialog with two spinners filled from string-array resources. The done button reads
 * both selections as strings, passes them to the listener and dismisses the dialog. The listener
 * is set after construction and must be set before done is tapped, because the click calls it
 * without checking for null.
 */
package com.velsavan.viridian_android.domain.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.velsavan.viridian_android.R;

/**
 * Asks about mood and hunger before a meal is logged. The hunger labels are the ones
 * MealUploadPresenterImpl maps to its 1–10 scale.
 */
public class PremealQuestionDialog extends Dialog {

    /**
     * Receives the chosen labels when the user is done.
     */
    public interface OnFinishInputListener {
        void onFinishInput(String mood, String hunger);
    }

    private Spinner moodSpinner;
    private Spinner hungerSpinner;
    private OnFinishInputListener onFinishInputListener;

    public PremealQuestionDialog(Context context) {
        super(context);

        // requestWindowFeature has to come before setContentView, because the window's features
        // are fixed once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_premeal_question);

        moodSpinner = findViewById(R.id.premeal_question_mood_spinner);
        hungerSpinner = findViewById(R.id.premeal_question_hunger_spinner);
        moodSpinner.setAdapter(createAdapter(R.array.premeal_moods));
        hungerSpinner.setAdapter(createAdapter(R.array.premeal_hunger_levels));

        findViewById(R.id.premeal_question_done_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both casts hold because each adapter is built from a String array, so every
                // spinner item is a String.
                onFinishInputListener.onFinishInput((String) moodSpinner.getSelectedItem(),
                        (String) hungerSpinner.getSelectedItem());
                dismiss();
            }
        });
    }

    public void setOnFinishInputListener(OnFinishInputListener listener) {
        onFinishInputListener = listener;
    }

    private ArrayAdapter<String> createAdapter(int arrayId) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item,
                getContext().getResources().getStringArray(arrayId));
        // The closed spinner shows the simple item layout, and its open list uses the drop-down
        // layout.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }
}

/*
 * A title-less dialog that lists options as radio buttons. When one is chosen, it stores the
 * button text in selectedText, disables every row, and dismisses itself 750 ms later. Callers
 * construct it, call setupOptions once, show it, and read the public selection fields afterwards.
 */
package com.velsavan.viridian_android.core.helpers;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velsavan.viridian_android.R;

import java.util.ArrayList;

public class MultiOptionDialog extends Dialog implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.multi_option_selector_radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.multi_option_selector_title)
    TextView title;

    private ArrayList<MultiOptionDialogOption> options;

    public String selectedText;
    public Drawable selectedDrawable;


    public MultiOptionDialog(Context context) {
        super(context);

        selectedText = "";
        selectedDrawable = null;

        // Must run before setContentView, or the window throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.partial_multi_option_selector);

        ButterKnife.bind(this);
        // Empties the layout's own radio group so that only the rows added in setupOptions appear.
        radioGroup.clearCheck();
        radioGroup.removeAllViews();
    }

    public void setupOptions(String titleString, ArrayList<MultiOptionDialogOption> options) {

        this.title.setText(titleString);
        this.options = options;

        for (int i = 0; i < options.size(); i++) {
            // A fresh copy of the same layout is inflated for each option only to supply a new
            // button and divider.
            View partialView = getLayoutInflater().inflate(R.layout.partial_multi_option_selector, null);
            RadioButton radioButton = partialView.findViewById(R.id.multi_option_selector_group_button);
            View divider = partialView.findViewById(R.id.multi_option_selector_group_divider);
            RadioGroup partialGroup = partialView.findViewById(R.id.multi_option_selector_radio_group);

            // Emptying the copy's group detaches its button and divider, which could not be added
            // to radioGroup while they still had a parent.
            partialGroup.clearCheck();
            partialGroup.removeAllViews();

            radioButton.setText(options.get(i).getText());
            // A drawableRight of -1 means no right-hand icon; any other value is read as a
            // drawable resource id.
            radioButton.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    options.get(i).getDrawableRight() == -1 ? null : ContextCompat.getDrawable(getContext(), options.get(i).getDrawableRight()),
                    null);
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedText = (String) ((RadioButton) view).getText();
                    // Index 2 of the compound drawables is the right-hand one set above; only this
                    // click path records it.
                    selectedDrawable = ((RadioButton) view).getCompoundDrawables()[2];
                }});
            radioGroup.addView(radioButton);

            // Dividers go only between rows, so three options give two dividers.
            if (i != options.size() - 1) {
                radioGroup.addView(divider);
            }
        }

        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        RadioButton radioButton = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());

        selectedText = (String) radioButton.getText();

        // Disabling every child, dividers included, blocks a second choice before dismissal.
        for (int j = 0; j < this.radioGroup.getChildCount(); j++) {
            this.radioGroup.getChildAt(j).setEnabled(false);
        }

        // Let the selection animation finish, then dismiss
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                dismiss();
            }
        }, 750);
    }
}

/*
 * The last user setup screen takes a height from a horizontal slide ruler and a reminder day and
 * time from option dialogs. It sends these, together with the weight already stored on the current
 * user, through UserSetupPresenter. onCreate builds a 120-entry ruler adapter and registers this
 * activity as its listener, so every selection change swaps the magnified overlay above the ruler.
 * Tapping finish disables the button and submits. The presenter then calls
 * navigateToTabBarActivity on success or showError, and showError turns the button back on.
 */
package com.velsavan.viridian_android.domain.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsavan.viridian_android.R;
import com.velsavan.viridian_android.core.helpers.MultiOptionDialog;
import com.velsavan.viridian_android.core.helpers.MultiOptionDialogOption;
import com.velsavan.viridian_android.core.ruler.HeightSlideRuleObject;
import com.velsavan.viridian_android.core.ruler.ISlideRuleObject;
import com.velsavan.viridian_android.core.ruler.SlideRuleAdapter;
import com.velsavan.viridian_android.core.ruler.SlideRuleHelper;
import com.velsavan.viridian_android.core.ruler.SlideRuleListener;
import com.velsavan.viridian_android.domain.UserManager;
import com.velsavan.viridian_android.domain.ViridianApplication;
import com.velsavan.viridian_android.domain.userSetup.IUserSetupView;
import com.velsavan.viridian_android.domain.userSetup.UserSetupPresenter;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import org.lucasr.twowayview.TwoWayView;

public class UserSetupPage5Activity extends AppCompatActivity implements IUserSetupView, SlideRuleListener {

    private SlideRuleAdapter slideRuleAdapter;
    private UserSetupPresenter presenter;
    /**
     * Lets onWindowFocusChanged move the ruler once, so later focus gains keep the user's choice.
     */
    private boolean hasAnimated = false;
    /**
     * Read from the current user in onCreate and passed unchanged to submitSetup; nothing on this
     * screen changes it.
     */
    private int userWeight;
    /**
     * The overlay currently added to rulerContainer, kept so that selectedValueChanged can remove
     * it before it adds the next one.
     */
    private View currentMagnifiedView;

    @BindView(R.id.user_setup_5_container)
    RelativeLayout container;
    @BindView(R.id.user_setup_5_ruler_container)
    RelativeLayout rulerContainer;
    @BindView(R.id.user_setup_5_height_ruler)
    TwoWayView heightRuler;
    @BindView(R.id.user_setup_5_height_magnified_view)
    View heightMagnifiedView;
    @BindView(R.id.user_setup_5_radio_group)
    RadioGroup genderGroup;
    @BindView(R.id.user_setup_5_male)
    RadioButton maleRadioButton;
    @BindView(R.id.user_setup_5_female)
    RadioButton femaleRadioButton;
    @BindView(R.id.user_setup_notification_day_select_text)
    TextView daySelectText;
    @BindView(R.id.user_setup_notification_time_select_text)
    TextView timeSelectText;
    @BindView(R.id.user_setup_5_finish_button)
    Button finishButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the slide-up enter and exit animations for the transition into this screen.
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
        setContentView(R.layout.activity_user_setup_page5);
        // The presenter receives this activity as its IUserSetupView and reports the submit result
        // through navigateToTabBarActivity or showError.
        presenter = new UserSetupPresenter(this);
        // Binding must follow setContentView so the @BindView fields resolve; heightRuler is used
        // just below.
        ButterKnife.bind(this);
        // Read only once, so a weight change made after this screen opens is not submitted.
        userWeight = UserManager.getInstance().getUser().getWeight();
        try {
            // generateGenericObject receives the HeightSlideRuleObject class and builds 120
            // entries from it; it can throw the reflection exceptions caught below.
            slideRuleAdapter = new SlideRuleAdapter(this, SlideRuleHelper.generateGenericObject(120, HeightSlideRuleObject.class));
            // The adapter is also the ruler's scroll and click listener, so both scrolling and
            // tapping reach it, and it reports selection changes to selectedValueChanged.
            slideRuleAdapter.setSlideRuleListener(this);
            heightRuler.setOnScrollListener(slideRuleAdapter);
            heightRuler.setOnItemClickListener(slideRuleAdapter);
            heightRuler.setAdapter(slideRuleAdapter);

            // Starts at index 71 without animation; onWindowFocusChanged moves it to 73 once the
            // window has focus.
            slideRuleAdapter.setSelectedIndex(heightRuler, 71, false);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_user_setup_page2, menu);
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs only on the first focus gain and moves the ruler from index 71 to 73 with no
        // animation (false).
        if (hasFocus && !hasAnimated) {
            slideRuleAdapter.setSelectedIndex(heightRuler, 73, false);
            hasAnimated = true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.user_setup_5_finish_button)
    public void finishButtonTapped(View sender) {
        // Disabled until the presenter answers; showError turns it back on so the user can retry.
        finishButton.setEnabled(false);
        // The selected item's value is cast to int for the height, which drops any fraction if
        // getValue returns a floating type.
        ISlideRuleObject heightObject = slideRuleAdapter.getSelectedItem();
        // Day and time are sent as the texts on screen: whatever a dialog last set, or else the
        // text the layout starts with.
        presenter.submitSetup((int) heightObject.getValue(),
                userWeight,
                daySelectText.getText().toString(),
                timeSelectText.getText().toString());

    }

    @Override
    public void navigateToTabBarActivity() {
        // Opens the tab screen, asks the application to close the activities registered under
        // "UserSetupActivity", and then finishes this one.
        startActivity(new Intent(this, TabActivity.class));
        ((ViridianApplication) getApplication()).closeActivities("UserSetupActivity");
        this.finish();
    }

    @Override
    public void showError(String error) {
        finishButton.setEnabled(true);
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void selectedValueChanged(ISlideRuleObject object) {
        // When the ruler container is not visible, nothing is added and currentMagnifiedView keeps
        // its old value.
        if (rulerContainer.getVisibility() == View.VISIBLE) {
            // Drop the previously added magnified view before adding the new one
            if (currentMagnifiedView != null) {
                rulerContainer.removeView(currentMagnifiedView);
            }

            currentMagnifiedView = object.getMagnifiedView(this);
            // The new overlay takes the placeholder's size and is centred and top-aligned on it.
            // Before the first layout pass, that width and height are still 0.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(heightMagnifiedView.getWidth(), heightMagnifiedView.getHeight());
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.user_setup_5_height_magnified_view);
            currentMagnifiedView.setLayoutParams(layoutParams);
            rulerContainer.addView(currentMagnifiedView);
        }
    }

    @OnClick(R.id.user_setup_notification_day_container)
    public void onDayContainerTapped(View sender) {
        // Builds one dialog option for each entry of days_of_week_array, titled with setup_day.
        MultiOptionDialog multiOptionDialog = new MultiOptionDialog(this);
        ArrayList<MultiOptionDialogOption> options = new ArrayList<>();
        for(String dayOfWeek : getResources().getStringArray(R.array.days_of_week_array)) {
            options.add(new MultiOptionDialogOption(dayOfWeek, -1));
        }
        multiOptionDialog.setupOptions(getString(R.string.setup_day), options);
        multiOptionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MultiOptionDialog optionDialog = (MultiOptionDialog)dialog;
                // An empty selectedText leaves the day shown on screen unchanged.
                if (!optionDialog.selectedText.equals(""))
                    daySelectText.setText(optionDialog.selectedText);
            }
        });
        multiOptionDialog.show();
    }

    @OnClick(R.id.user_setup_notification_time_container)
    public void onTimeContainerTapped(View sender) {
        // Works like the day picker, but uses alarm_time_array and the setup_time title.
        MultiOptionDialog multiOptionDialog = new MultiOptionDialog(this);
        ArrayList<MultiOptionDialogOption> options = new ArrayList<>();
        for(String alarmTime : getResources().getStringArray(R.array.alarm_time_array)) {
            options.add(new MultiOptionDialogOption(alarmTime, -1));
        }
        multiOptionDialog.setupOptions(getString(R.string.setup_time), options);
        multiOptionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MultiOptionDialog optionDialog = (MultiOptionDialog)dialog;
                // An empty selectedText leaves the time shown on screen unchanged.
                if (!optionDialog.selectedText.equals(""))
                    timeSelectText.setText(optionDialog.selectedText);
            }
        });
        multiOptionDialog.show();
    }

}

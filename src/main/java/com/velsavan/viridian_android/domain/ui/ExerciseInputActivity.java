/*
 * Collects one exercise entry, made of its type, intensity and duration, and uploads it with the
 * session token. Type and intensity are picked from MultiOptionDialogs that fill their text fields
 * when dismissed, and the duration is typed in. onSubmitActivityTapped reads the three fields,
 * lowercases type and intensity with the configured locale, builds an ExerciseBody and posts it
 * through the API interface from RestClient. Success finishes the screen; failure shows a toast
 * and keeps the input.
 */
package com.velsavan.viridian_android.domain.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsavan.viridian_android.R;
import com.velsavan.viridian_android.core.RestClient;
import com.velsavan.viridian_android.core.helpers.MultiOptionDialog;
import com.velsavan.viridian_android.core.helpers.MultiOptionDialogOption;
import com.velsavan.viridian_android.domain.API;
import com.velsavan.viridian_android.domain.ViridianApplication;
import com.velsavan.viridian_android.domain.models.ExerciseBody;
import com.velsavan.viridian_android.domain.upload.ExerciseInputPresenter;
import com.velsavan.viridian_android.domain.upload.IInputPresenter;
import com.velsavan.viridian_android.domain.upload.IInputView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ExerciseInputActivity extends AppCompatActivity implements IInputView {
    @BindView(R.id.exercise_input_activity_type)
    AutoCompleteTextView typeText;
    @BindView(R.id.exercise_input_activity_duration)
    AutoCompleteTextView durationText;
    @BindView(R.id.exercise_input_activity_intensity)
    AutoCompleteTextView intensityText;

    private IInputPresenter presenter;
    /**
     * Maps a lowercased activity name to the name sent to the API, and a name with no entry is
     * sent unchanged. Because the map is static, every instance shares it.
     */
    private static final HashMap<String, String> mActivityMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_input);
        ButterKnife.bind(this);

        this.presenter = new ExerciseInputPresenter(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_exercise_input, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifyableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void submitActivity(String exerciseType, int duration, String intensity) {
        presenter.submitActivity(exerciseType, duration, intensity);
    }

    // Clear the initial focus on the duration field
    @Override
    protected void onResume() {
        super.onResume();
        durationText.clearFocus();
    }

    @Override
    public void dismissView() {
        finish();
    }

    @Override
    public void displayErrorMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.exercise_input_activity_intensity)
    public void onActivityIntensityTapped(View v) {
        // The dialog reports the choice in selectedText, which the dismiss listener below reads.
        MultiOptionDialog dialog = new MultiOptionDialog(this);
        ArrayList<MultiOptionDialogOption> options = new ArrayList<>();
        // The array must hold at least three entries, or indexing throws. The first three entries
        // are paired with the low, medium and high drawables in that order, and any further
        // entries are not offered.
        String[] intensities = getResources().getStringArray(R.array.activity_intensities);

        options.add(new MultiOptionDialogOption(intensities[0], R.drawable.activity_intensity_low));
        options.add(new MultiOptionDialogOption(intensities[1], R.drawable.activity_intensity_medium));
        options.add(new MultiOptionDialogOption(intensities[2], R.drawable.activity_intensity_high));

        dialog.setupOptions(getString(R.string.activity_intensity), options);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MultiOptionDialog multiOptionDialog = (MultiOptionDialog)dialog;

                // An empty selectedText leaves the field as it was, so an earlier pick stays.
                if (!multiOptionDialog.selectedText.equals("")) {
                    intensityText.setText(multiOptionDialog.selectedText);
                }
            }
        });

        dialog.show();
    }

    @OnClick(R.id.exercise_input_activity_type)
    public void onActivityTypeTapped(View v) {
        MultiOptionDialog dialog = new MultiOptionDialog(this);
        ArrayList<MultiOptionDialogOption> options = new ArrayList<>();
        // Every entry in the array becomes an option, with -1 passed in place of a drawable id.
        String[] activities = getResources().getStringArray(R.array.activity_types);

        for (String activity : activities) {
            options.add(new MultiOptionDialogOption(activity, -1));
        }

        dialog.setupOptions(getString(R.string.activity_type), options);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MultiOptionDialog multiOptionDialog = (MultiOptionDialog)dialog;

                if (!multiOptionDialog.selectedText.equals("")) {
                    typeText.setText(multiOptionDialog.selectedText);
                }
            }
        });

        dialog.show();
    }

    @OnClick(R.id.exercise_input_activity_back_arrow)
    public void onBackArrowTapped(View v) {
        finish();
    }

    @OnClick(R.id.exercise_input_activity_submit)
    public void onSubmitActivityTapped(View v) {
        // Lowercasing with the configured locale turns both "Running" and "RUNNING" into the key
        // "running". The locale matters for letters such as a capital I, which lowercase
        // differently in some locales.
        final Locale locale = getResources().getConfiguration().locale;
        String rawActivityType = typeText.getText().toString().toLowerCase(locale);
        // Use the mapped API name for the activity type if there is one
        String activity = mActivityMap.get(rawActivityType) != null ? mActivityMap.get(rawActivityType) : rawActivityType;
        // Intensity is lowercased but not mapped, so "High" is sent as "high".
        String type = intensityText.getText().toString().toLowerCase(locale);
        String rawDuration = durationText.getText().toString();
        // An empty duration becomes 0; text that is no int, such as a too-large number, is
        // refused with a message.
        int duration;
        try {
            duration = rawDuration.isEmpty() ? 0 : Integer.parseInt(rawDuration);
        } catch (NumberFormatException e) {
            Toast.makeText(this, getString(R.string.toast_enter_duration), Toast.LENGTH_SHORT).show();
            return;
        }

        // Built from the mapped activity name, the lowercased intensity and the parsed duration;
        // an empty duration field is sent as 0.
        ExerciseBody body = new ExerciseBody(activity, type, duration);

        // The API interface comes from the shared RestClient instance. The token comes from the
        // application's session, so getApplication must return a ViridianApplication or the cast
        // fails.
        API api = RestClient.getInstance().getClient(API.class);

        // Send the exercise data
        api.submitExerciseData(((ViridianApplication)this.getApplication()).getSession().getToken(), body, new Callback<Response>() {
            // Retrofit calls one of these two methods for each request.
            @Override
            public void success(Response result, Response response) {
                // If we succeeded remove the view
                finish();
            }

            // The screen stays open with its fields filled, so the user can submit again.
            @Override
            public void failure(RetrofitError error) {
                // If upload failed let user know
                Toast.makeText(getBaseContext(), getString(R.string.toast_upload_failed), Toast.LENGTH_SHORT).show();
            }
        });
    }
}

/*
 * Third step of user setup: it reads marital status, occupation and allergies from text views and
 * writes them onto the shared UserManager user before opening UserSetupPage4Activity. Marital
 * status is chosen in a MultiOptionDialog built from R.array.setup_states, and the chosen text is
 * copied into the view when the dialog is dismissed. Like page 2, it registers for the
 * "UserSetupActivity" local broadcast and finishes on an "action" of "close".
 */
package com.velsavan.viridian_android.domain.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsavan.viridian_android.R;
import com.velsavan.viridian_android.core.helpers.MultiOptionDialog;
import com.velsavan.viridian_android.core.helpers.MultiOptionDialogOption;
import com.velsavan.viridian_android.domain.UserManager;

import java.util.ArrayList;
import java.util.Arrays;

public class UserSetupPage3Activity extends AppCompatActivity {

    @BindView(R.id.user_setup_3_next_button) Button nextButton;
    @BindView(R.id.user_setup_3_married_response_text) TextView maritalStatus;
    @BindView(R.id.user_setup_3_occupation_response_text) TextView occupationText;
    @BindView(R.id.user_setup_3_allergies_response_text) TextView allergies;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Slide view up
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);

        setContentView(R.layout.activity_user_setup_page3);
        ButterKnife.bind(this);

        // Registered here and removed again in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("UserSetupActivity"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_user_setup_page3, menu);
        return true;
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

    @OnClick(R.id.user_setup_3_next_button)
    public void onNextButtonClicked(View view) {
        Intent nextPageIntent = new Intent(UserSetupPage3Activity.this, UserSetupPage4Activity.class);

        // Save married, occupation, and allergies (comma separated) on the user the profile sends
        String allergyText = allergies.getText().toString().trim();
        // married is true only when the text is exactly "Married". Allergies are split on commas
        // and any whitespace around them, so " nuts , milk " is trimmed and gives ["nuts",
        // "milk"]. An empty field gives an empty list, whereas splitting "" would give [""].
        UserManager.getInstance().getUser()
                .setMarried(maritalStatus.getText().toString().equals("Married"))
                .setOccupation(occupationText.getText().toString())
                .setAllergies(allergyText.isEmpty() ? new ArrayList<String>()
                        : new ArrayList<>(Arrays.asList(allergyText.split("\\s*,\\s*"))));

        startActivity(nextPageIntent);
    }

    @OnClick(R.id.user_setup_3_married_response_text)
    public void onMarriedTapped(View view) {
        // Create state options dialog for marital status
        MultiOptionDialog dialog = new MultiOptionDialog(UserSetupPage3Activity.this);
        ArrayList<MultiOptionDialogOption> options = new ArrayList<>();
        // Each entry of setup_states becomes one option, passed with -1 as its second argument.
        String[] states = getResources().getStringArray(R.array.setup_states);
        for (String state : states) {
            options.add(new MultiOptionDialogOption(state, -1));
        }
        dialog.setupOptions(getString(R.string.setup_state), options);

        // The selection is read when the dialog is dismissed. An empty selectedText keeps the
        // current status text.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MultiOptionDialog multiOptionDialog = (MultiOptionDialog)dialog;
                if (!multiOptionDialog.selectedText.equals("")) {
                    maritalStatus.setText(multiOptionDialog.selectedText);
                }
            }
        });
        dialog.show();
    }

    /**
     * Same close receiver as page 2. Only an "action" extra equal to "close" finishes this page.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra("action");

            if (action.equals("close")) {
                finish();
            }
        }
    };
}

/*
 * Shows the fourth setup page, opens page 5 from the next button and closes itself when a local
 * broadcast asks it to. The receiver is registered in onCreate and unregistered in onDestroy, so
 * it only hears broadcasts while this activity exists.
 */
package com.velsavan.viridian_android.domain.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsavan.viridian_android.R;

/**
 * Fourth setup page: tells what the last page asks for, then opens page 5.
 */
public class UserSetupPage4Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Slide view up
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);

        setContentView(R.layout.activity_user_setup_page4);
        ButterKnife.bind(this);

        // A later setup screen can close this one by broadcasting the "UserSetupActivity" action
        // with an "action" extra of "close"; local broadcasts stay inside the app.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("UserSetupActivity"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the manager does not keep the receiver, and
        // through it this activity, after it is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @OnClick(R.id.user_setup_4_next_button)
    public void onNextButtonClicked(View view) {
        // This page is not finished here, so it stays under page 5 until a "close" broadcast
        // arrives.
        startActivity(new Intent(UserSetupPage4Activity.this, UserSetupPage5Activity.class));
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra("action");

            // Any other action value is ignored.
            if (action.equals("close")) {
                finish();
            }
        }
    };
}

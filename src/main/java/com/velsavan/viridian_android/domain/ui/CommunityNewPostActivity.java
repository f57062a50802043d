/*
 * Lets the user write a new community post and sends it through the presenter. onPostTapped shows
 * a progress dialog and calls presenter.post. The presenter then answers through this activity as
 * its view: updateCommunityPostList closes the dialog and finishes the screen, and displayMessage
 * closes it and shows the message. The dialog field is shared by these steps so that either answer
 * can dismiss it.
 */
package com.velsavan.viridian_android.domain.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsavan.viridian_android.R;
import com.velsavan.viridian_android.domain.community.CommunityPresenter;
import com.velsavan.viridian_android.domain.community.ICommunityPresenter;
import com.velsavan.viridian_android.domain.community.ICommunityView;

public class CommunityNewPostActivity extends AppCompatActivity implements ICommunityView {
    @BindView(R.id.community_post_back_image)
    ImageView backImage;
    @BindView(R.id.community_post_post_text)
    TextView postText;

    /**
     * Built in onCreate with this activity as its view, so it exists only after onCreate.
     */
    ICommunityPresenter presenter;

    ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_new_post);
        ButterKnife.bind(this);

        presenter = new CommunityPresenter(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_community_new_post, menu);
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

    @OnClick(R.id.community_post_back_image)
    public void onBackImageTapped(View view) {
        finish();
    }

    @OnClick(R.id.community_post_post_button)
    public void onPostTapped(View view) {
        String text = postText.getText().toString();

        // Empty input sends nothing and shows no dialog, but text made only of spaces is not empty
        // and is sent.
        if (!text.isEmpty()) {
            // Stored in the field because the presenter's answer arrives in a different method
            // that must close it.
            dialog = ProgressDialog.show(this, getString(R.string.dialog_wait), getString(R.string.dialog_message));

            presenter.post(text);
        }
    }

    @Override
    public void displayMessage(String message) {
        // A failed post ends here, so its progress dialog closes too.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateCommunityPostList(Object object) {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        // Finishing returns to the screen underneath; if that screen shows CommunityFragment, its
        // onResume fetches the list again and the new post can appear.
        finish();
    }

    @Override
    public Activity getActivity() {
        // Lets the presenter reach this screen as an Activity.
        return this;
    }
}

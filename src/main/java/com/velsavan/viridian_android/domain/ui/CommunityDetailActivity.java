package com.velsavan.viridian_android.domain.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsavan.viridian_android.R;
import com.velsavan.viridian_android.domain.community.CommunityDetailAdapter;
import com.velsavan.viridian_android.domain.community.CommunityPresenter;
import com.velsavan.viridian_android.domain.community.ICommunityPresenter;
import com.velsavan.viridian_android.domain.community.ICommunityView;
import com.velsavan.viridian_android.domain.models.CommunityPost;
import com.velsavan.viridian_android.domain.models.PostComment;

/**
 * Detail screen for one community post; it acts as the presenter's view, and each successful
 * comment callback appends to the post shown here.
 */
public class CommunityDetailActivity extends AppCompatActivity implements ICommunityView {
    @BindView(R.id.community_detail_back_image)
    ImageView backButton;
    @BindView(R.id.community_detail_list_view)
    ListView listview;
    @BindView(R.id.community_detail_swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.community_detail_comment_input_text)
    EditText commentInput;

    ProgressDialog dialog;

    private CommunityPost post;

    ICommunityPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_detail);
        ButterKnife.bind(this);

        // Get data from intent
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // The key must match the one the list fragment uses when it starts this screen, or
            // post stays null and onResume closes the screen.
            post = (CommunityPost)extras.get("com.velsavan.viridian.communityPost");
        }

        // If we got a post, update our adapter data
        if (post != null) {
            // Without a post the list gets no adapter and stays empty until onResume finishes the
            // activity.
            CommunityDetailAdapter adapter = new CommunityDetailAdapter(this, post);
            listview.setAdapter(adapter);
        }

        // Reuse the community presenter for comments
        presenter = new CommunityPresenter(this);

        // We won't support actual swipe refresh in this view
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // If for some reason we don't have post data let's end this view
        if (post == null) {
            // The check sits in onResume, not onCreate, so a null post always ends the screen, and
            // the toast still shows because finish only schedules the close.
            finish();
            Toast.makeText(this, getString(R.string.toast_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_community_detail, menu);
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

    @OnClick(R.id.community_detail_back_image)
    public void onBackButtonTapped(View view) {
        finish();
    }

    @Override
    public void displayMessage(String message) {
        // A failed comment ends here, so its progress dialog closes too.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateCommunityPostList(Object object) {
        // If we got back a post object and a post exists let's update the adapter
        if (post != null && object != null) {
            // The comment is appended locally instead of refetching; a fresh adapter is then built
            // over the same post so the new row appears.
            post.comments.add((PostComment)object);
            CommunityDetailAdapter adapter = new CommunityDetailAdapter(this, post);
            listview.setAdapter(adapter);
            // Clearing the input only after the callback keeps the typed text if the request never
            // calls back.
            commentInput.setText("");
        }

        // dismiss dialog if showing
        if (dialog != null && dialog.isShowing()) {
            // The dialog only exists after a submit, so it can be null on this path.
            dialog.dismiss();
        }
    }

    @OnClick(R.id.community_detail_submit_button)
    public void onPostTapped(View view) {
        String commentText = commentInput.getText().toString();

        // Empty text and a missing post both skip the request, so no progress dialog is shown that
        // nothing would dismiss.
        if (post != null && !commentText.isEmpty()) {
            dialog = ProgressDialog.show(this, getString(R.string.dialog_wait), getString(R.string.dialog_message));

            presenter.comment(post.id, commentText);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}

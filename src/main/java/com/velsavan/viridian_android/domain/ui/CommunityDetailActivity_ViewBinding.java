/*
 * Connects CommunityDetailActivity's annotated fields and click handlers to the views of its
 * layout, and undoes that in unbind. The constructor looks up each view by id in a source view,
 * casts it into the activity's field, and gives the back image and submit button click listeners
 * that forward to onBackButtonTapped and onPostTapped. Those two views are kept in fields so
 * unbind can detach their listeners, and unbind can succeed only once.
 */
package com.velsavan.viridian_android.domain.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsavan.viridian_android.R;

public class CommunityDetailActivity_ViewBinding implements Unbinder {
  private CommunityDetailActivity target;

  private View backButtonView;

  private View submitButtonView;

  public CommunityDetailActivity_ViewBinding(CommunityDetailActivity target) {
    // Searches the window's decor view, so setContentView must already have run, as it does in the
    // activity's onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public CommunityDetailActivity_ViewBinding(final CommunityDetailActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, the lookup throws with this description in its
    // message, so a broken layout fails at bind time instead of later.
    view = Utils.findRequiredView(source, R.id.community_detail_back_image, "field 'backButton' and method 'onBackButtonTapped'");
    target.backButton = Utils.castView(view, R.id.community_detail_back_image, "field 'backButton'", ImageView.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonTapped(p0);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.community_detail_list_view, "field 'listview'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.community_detail_swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.commentInput = Utils.findRequiredViewAsType(source, R.id.community_detail_comment_input_text, "field 'commentInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.community_detail_submit_button, "method 'onPostTapped'");
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPostTapped(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommunityDetailActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.listview = null;
    target.swipeRefreshLayout = null;
    target.commentInput = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}

/*
 * Binds CommunityNewPostActivity's back image and post text fields to its layout. Clicks on the
 * back image and the post button go to onBackImageTapped and onPostTapped. unbind clears the
 * fields and both listeners, and it can run only once.
 */
package com.velsavan.viridian_android.domain.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsavan.viridian_android.R;

public class CommunityNewPostActivity_ViewBinding implements Unbinder {
  private CommunityNewPostActivity target;

  private View backImageView;

  private View postButtonView;

  public CommunityNewPostActivity_ViewBinding(CommunityNewPostActivity target) {
    // Searches the window's decor view, so setContentView must come first, as it does in the
    // activity's onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public CommunityNewPostActivity_ViewBinding(final CommunityNewPostActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.community_post_back_image, "field 'backImage' and method 'onBackImageTapped'");
    target.backImage = Utils.castView(view, R.id.community_post_back_image, "field 'backImage'", ImageView.class);
    backImageView = view;
    // The debouncing listener drops a click that follows another too quickly, so a fast double tap
    // makes one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackImageTapped(p0);
      }
    });
    target.postText = Utils.findRequiredViewAsType(source, R.id.community_post_post_text, "field 'postText'", TextView.class);
    // The post button is bound only for its click, so the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.community_post_post_button, "method 'onPostTapped'");
    postButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPostTapped(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommunityNewPostActivity target = this.target;
    // Throws on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.postText = null;

    backImageView.setOnClickListener(null);
    backImageView = null;
    postButtonView.setOnClickListener(null);
    postButtonView = null;
  }
}

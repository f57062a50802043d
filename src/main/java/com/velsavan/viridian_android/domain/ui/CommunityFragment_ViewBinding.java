/*
 * Binds CommunityFragment's refresh layout, list and floating button to views in the fragment's
 * inflated layout, and clears them in unbind. Only the floating button gets a click listener,
 * which forwards to onNewPostButtonTapped, so only that view is kept for unbind.
 */
package com.velsavan.viridian_android.domain.ui;

import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnykov.fab.FloatingActionButton;
import com.velsavan.viridian_android.R;

public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;

  private View floatingButtonView;

  /**
   * The source must be the fragment's own inflated view, as onCreateView passes it.
   */
  public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.community_swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.community_list_view, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.community_floating_button, "field 'floatingActionButton' and method 'onNewPostButtonTapped'");
    target.floatingActionButton = Utils.castView(view, R.id.community_floating_button, "field 'floatingActionButton'", FloatingActionButton.class);
    floatingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewPostButtonTapped(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommunityFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.listView = null;
    target.floatingActionButton = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    floatingButtonView.setOnClickListener(null);
    floatingButtonView = null;
  }
}

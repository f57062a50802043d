/*
 * Looks up TabActivity's view pager and sliding tab layout by id under a root view, which by
 * default is the window's decor view. unbind clears both fields and throws if it runs a second
 * time.
 */
package com.velsavan.viridian_android.domain.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velsavan.viridian_android.R;
import com.velsavan.viridian_android.vendors.SlidingTabLayout;

public class TabActivity_ViewBinding implements Unbinder {
  private TabActivity target;

  public TabActivity_ViewBinding(TabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TabActivity_ViewBinding(TabActivity target, View source) {
    this.target = target;

    // Each lookup fails with the field name in its message if the id is missing or the view has
    // another type.
    target.pager = Utils.findRequiredViewAsType(source, R.id.tab_activity_view_pager, "field 'pager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_activity_sliding_tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    TabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tabLayout = null;
  }
}

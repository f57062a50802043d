/*
 * Looks up the logout text, week text, list view and floating button of a TimelineFragment by id
 * under a given root view and stores them in the fragment's fields. Clicks on the logout text,
 * week text and floating button go through debouncing listeners to the fragment's logout,
 * onWeekTextTapped and onAddButtonClicked methods. The three clickable views are also kept here so
 * that unbind can later detach their listeners. unbind works once: it clears the fragment's fields
 * and the listeners, and a second call throws IllegalStateException.
 */
package com.velsavan.viridian_android.domain.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnykov.fab.FloatingActionButton;
import com.velsavan.viridian_android.R;

public class TimelineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value is how unbind detects that the bindings were already
   * cleared.
   */
  private TimelineFragment target;

  private View view7f0800c2;

  private View view7f080184;

  private View view7f08016a;

  public TimelineFragment_ViewBinding(final TimelineFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView fails when the layout has no view with this id, and the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'logout'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", TextView.class);
    view7f0800c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timeline_week_text, "field 'weekText' and method 'onWeekTextTapped'");
    target.weekText = Utils.castView(view, R.id.timeline_week_text, "field 'weekText'", TextView.class);
    view7f080184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeekTextTapped(p0);
      }
    });
    // The list view gets no click listener, so it needs no field of its own here and unbind only
    // nulls the fragment's field.
    target.listView = Utils.findRequiredViewAsType(source, R.id.timeline_list_view, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.timeline_floating_button, "field 'floatingButton' and method 'onAddButtonClicked'");
    target.floatingButton = Utils.castView(view, R.id.timeline_floating_button, "field 'floatingButton'", FloatingActionButton.class);
    view7f08016a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddButtonClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TimelineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logout = null;
    target.weekText = null;
    target.listView = null;
    target.floatingButton = null;

    // Removing the listeners drops their references to the fragment, which each anonymous listener
    // captured as target.
    view7f0800c2.setOnClickListener(null);
    view7f0800c2 = null;
    view7f080184.setOnClickListener(null);
    view7f080184 = null;
    view7f08016a.setOnClickListener(null);
    view7f08016a = null;
  }
}

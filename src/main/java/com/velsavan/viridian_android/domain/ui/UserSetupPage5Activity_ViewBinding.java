/*
 * Binds the annotated view fields of UserSetupPage5Activity to views found under a root view. It
 * also wires the finish button and the day and time containers to the activity's click handlers.
 * Each listener is a DebouncingOnClickListener, which ignores a second click that comes before the
 * main thread has handled the first. unbind clears the fields and detaches the listeners, and it
 * can run only once per binding.
 */
package com.velsavan.viridian_android.domain.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsavan.viridian_android.R;

import org.lucasr.twowayview.TwoWayView;

public class UserSetupPage5Activity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bindings; unbind sets this to null, which is how a second
   * unbind is detected.
   */
  private UserSetupPage5Activity target;

  /**
   * The three clickable views are kept only so that unbind can detach their listeners.
   */
  private View view2131231146;

  private View view2131231167;

  private View view2131231171;

  public UserSetupPage5Activity_ViewBinding(UserSetupPage5Activity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public UserSetupPage5Activity_ViewBinding(final UserSetupPage5Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.container = Utils.findRequiredViewAsType(source, R.id.user_setup_5_container, "field 'container'", RelativeLayout.class);
    target.rulerContainer = Utils.findRequiredViewAsType(source, R.id.user_setup_5_ruler_container, "field 'rulerContainer'", RelativeLayout.class);
    target.heightRuler = Utils.findRequiredViewAsType(source, R.id.user_setup_5_height_ruler, "field 'heightRuler'", TwoWayView.class);
    // Bound as a plain View, so no type check or cast is needed.
    target.heightMagnifiedView = Utils.findRequiredView(source, R.id.user_setup_5_height_magnified_view, "field 'heightMagnifiedView'");
    target.genderGroup = Utils.findRequiredViewAsType(source, R.id.user_setup_5_radio_group, "field 'genderGroup'", RadioGroup.class);
    target.maleRadioButton = Utils.findRequiredViewAsType(source, R.id.user_setup_5_male, "field 'maleRadioButton'", RadioButton.class);
    target.femaleRadioButton = Utils.findRequiredViewAsType(source, R.id.user_setup_5_female, "field 'femaleRadioButton'", RadioButton.class);
    target.daySelectText = Utils.findRequiredViewAsType(source, R.id.user_setup_notification_day_select_text, "field 'daySelectText'", TextView.class);
    target.timeSelectText = Utils.findRequiredViewAsType(source, R.id.user_setup_notification_time_select_text, "field 'timeSelectText'", TextView.class);
    // The finish button is both a field and a click target, so it is looked up once, cast for the
    // field, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.user_setup_5_finish_button, "field 'finishButton' and method 'finishButtonTapped'");
    target.finishButton = Utils.castView(view, R.id.user_setup_5_finish_button, "field 'finishButton'", Button.class);
    view2131231146 = view;
    // Debouncing stops a quick double tap from calling finishButtonTapped twice before the button
    // has been disabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishButtonTapped(p0);
      }
    });
    // No field holds the day container; it is looked up only to attach onDayContainerTapped.
    view = Utils.findRequiredView(source, R.id.user_setup_notification_day_container, "method 'onDayContainerTapped'");
    view2131231167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDayContainerTapped(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_setup_notification_time_container, "method 'onTimeContainerTapped'");
    view2131231171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeContainerTapped(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserSetupPage5Activity target = this.target;
    // A second unbind throws here instead of failing later on views that have already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer holds references to these views.
    target.container = null;
    target.rulerContainer = null;
    target.heightRuler = null;
    target.heightMagnifiedView = null;
    target.genderGroup = null;
    target.maleRadioButton = null;
    target.femaleRadioButton = null;
    target.daySelectText = null;
    target.timeSelectText = null;
    target.finishButton = null;

    // Removing the listeners drops their references to target, since each anonymous listener
    // captures it.
    view2131231146.setOnClickListener(null);
    view2131231146 = null;
    view2131231167.setOnClickListener(null);
    view2131231167 = null;
    view2131231171.setOnClickListener(null);
    view2131231171 = null;
  }
}

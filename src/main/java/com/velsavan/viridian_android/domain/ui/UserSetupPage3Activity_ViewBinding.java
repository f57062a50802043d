/*
 * Attaches UserSetupPage3Activity's four bound views and its two click handlers to views found by
 * id. nextButton and maritalStatus are both fields and click targets, so each is found once, cast,
 * and given a DebouncingOnClickListener that calls onNextButtonClicked or onMarriedTapped.
 * occupationText and allergies are only looked up. unbind nulls all four fields, removes both
 * listeners, and throws IllegalStateException on a second call.
 */
package com.velsavan.viridian_android.domain.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsavan.viridian_android.R;

public class UserSetupPage3Activity_ViewBinding implements Unbinder {
  private UserSetupPage3Activity target;

  private View view2131231134;

  private View view2131231132;

  /**
   * Searches from the window's decor view, so any id in the activity's content can be found.
   */
  public UserSetupPage3Activity_ViewBinding(UserSetupPage3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserSetupPage3Activity_ViewBinding(final UserSetupPage3Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.user_setup_3_next_button, "field 'nextButton' and method 'onNextButtonClicked'");
    target.nextButton = Utils.castView(view, R.id.user_setup_3_next_button, "field 'nextButton'", Button.class);
    view2131231134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_setup_3_married_response_text, "field 'maritalStatus' and method 'onMarriedTapped'");
    target.maritalStatus = Utils.castView(view, R.id.user_setup_3_married_response_text, "field 'maritalStatus'", TextView.class);
    view2131231132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMarriedTapped(p0);
      }
    });
    // These two views have no click handler, so each is found and type-checked in a single call.
    target.occupationText = Utils.findRequiredViewAsType(source, R.id.user_setup_3_occupation_response_text, "field 'occupationText'", TextView.class);
    target.allergies = Utils.findRequiredViewAsType(source, R.id.user_setup_3_allergies_response_text, "field 'allergies'", TextView.class);
  }

  @Override
  public void unbind() {
    UserSetupPage3Activity target = this.target;
    // A null target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextButton = null;
    target.maritalStatus = null;
    target.occupationText = null;
    target.allergies = null;

    view2131231134.setOnClickListener(null);
    view2131231134 = null;
    view2131231132.setOnClickListener(null);
    view2131231132 = null;
  }
}

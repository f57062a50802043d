/*
 * Binds only the next button of UserSetupPage4Activity and sends its debounced taps to
 * onNextButtonClicked. The button is kept so unbind can remove its listener, and a second unbind
 * throws IllegalStateException.
 */
package com.velsavan.viridian_android.domain.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsavan.viridian_android.R;

public class UserSetupPage4Activity_ViewBinding implements Unbinder {
  private UserSetupPage4Activity target;

  private View view2131231143;

  public UserSetupPage4Activity_ViewBinding(UserSetupPage4Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserSetupPage4Activity_ViewBinding(final UserSetupPage4Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout has no user_setup_4_next_button.
    view = Utils.findRequiredView(source, R.id.user_setup_4_next_button, "method 'onNextButtonClicked'");
    view2131231143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserSetupPage4Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131231143.setOnClickListener(null);
    view2131231143 = null;
  }
}

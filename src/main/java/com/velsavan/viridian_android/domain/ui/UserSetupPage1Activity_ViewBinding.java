/*
 * Binds the bound fields of a UserSetupPage1Activity to views under a root view, either the
 * activity window's decor view or a view passed in. Each field gets its view by id, cast to the
 * field's type. Only the next button gets a debounced click listener, and that listener calls
 * nextButtonTapped. unbind nulls every field, detaches that listener, and throws
 * IllegalStateException if it is called a second time.
 */
package com.velsavan.viridian_android.domain.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsavan.viridian_android.R;

import org.lucasr.twowayview.TwoWayView;

public class UserSetupPage1Activity_ViewBinding implements Unbinder {
  private UserSetupPage1Activity target;

  /**
   * Kept only so that unbind can remove the next button's click listener.
   */
  private View view7f0801bc;

  public UserSetupPage1Activity_ViewBinding(UserSetupPage1Activity target) {
    // Uses the activity's window decor view as the root for every lookup, which needs the content
    // view to be set before this call.
    this(target, target.getWindow().getDecorView());
  }

  public UserSetupPage1Activity_ViewBinding(final UserSetupPage1Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field when the id is missing or the
    // view has a different type.
    target.container = Utils.findRequiredViewAsType(source, R.id.user_setup_container, "field 'container'", RelativeLayout.class);
    target.frontHill = Utils.findRequiredViewAsType(source, R.id.user_setup_front_hill, "field 'frontHill'", ImageView.class);
    target.middleHill = Utils.findRequiredViewAsType(source, R.id.user_setup_middle_hill, "field 'middleHill'", ImageView.class);
    target.backHill = Utils.findRequiredViewAsType(source, R.id.user_setup_back_hill, "field 'backHill'", ImageView.class);
    target.sun = Utils.findRequiredViewAsType(source, R.id.user_setup_sun, "field 'sun'", ImageView.class);
    target.cloud1 = Utils.findRequiredViewAsType(source, R.id.user_setup_cloud_1, "field 'cloud1'", ImageView.class);
    target.cloud2 = Utils.findRequiredViewAsType(source, R.id.user_setup_cloud_2, "field 'cloud2'", ImageView.class);
    target.cloud3 = Utils.findRequiredViewAsType(source, R.id.user_setup_cloud_3, "field 'cloud3'", ImageView.class);
    target.cloud4 = Utils.findRequiredViewAsType(source, R.id.user_setup_cloud_4, "field 'cloud4'", ImageView.class);
    target.gettingStartedTextView = Utils.findRequiredViewAsType(source, R.id.user_setup_getting_started_textview, "field 'gettingStartedTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.user_setup_description_textview, "field 'descriptionTextView'", TextView.class);
    target.weightPreTextView = Utils.findRequiredViewAsType(source, R.id.user_setup_weight_pre_text, "field 'weightPreTextView'", TextView.class);
    target.rulerContainer = Utils.findRequiredViewAsType(source, R.id.user_setup_ruler_container, "field 'rulerContainer'", RelativeLayout.class);
    target.weightRuler = Utils.findRequiredViewAsType(source, R.id.user_setup_weight_ruler, "field 'weightRuler'", TwoWayView.class);
    // Looked up without a cast because the field is declared as a plain View.
    target.weightMagnifiedView = Utils.findRequiredView(source, R.id.user_setup_weight_magnified_view, "field 'weightMagnifiedView'");
    target.weightText = Utils.findRequiredViewAsType(source, R.id.user_setup_weight_unit_text, "field 'weightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_setup_next_button, "field 'nextButton' and method 'nextButtonTapped'");
    target.nextButton = Utils.castView(view, R.id.user_setup_next_button, "field 'nextButton'", Button.class);
    view7f0801bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextButtonTapped(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so the call throws instead of clearing again.
    UserSetupPage1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.frontHill = null;
    target.middleHill = null;
    target.backHill = null;
    target.sun = null;
    target.cloud1 = null;
    target.cloud2 = null;
    target.cloud3 = null;
    target.cloud4 = null;
    target.gettingStartedTextView = null;
    target.descriptionTextView = null;
    target.weightPreTextView = null;
    target.rulerContainer = null;
    target.weightRuler = null;
    target.weightMagnifiedView = null;
    target.weightText = null;
    target.nextButton = null;

    // Removing the listener drops its captured reference to the activity.
    view7f0801bc.setOnClickListener(null);
    view7f0801bc = null;
  }
}

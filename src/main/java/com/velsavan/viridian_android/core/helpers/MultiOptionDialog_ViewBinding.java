/*
 * Butter Knife binding for MultiOptionDialog: it finds the radio group and the title by id,
 * assigns them to the dialog's fields, and nulls them again on unbind.
 */
package com.velsavan.viridian_android.core.helpers;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velsavan.viridian_android.R;

public class MultiOptionDialog_ViewBinding implements Unbinder {
  private MultiOptionDialog target;

  @UiThread
  public MultiOptionDialog_ViewBinding(MultiOptionDialog target) {
    // When no view is given, lookups run against the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiOptionDialog_ViewBinding(MultiOptionDialog target, View source) {
    this.target = target;

    // Throws if the id is absent or names a view of another type.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.multi_option_selector_radio_group, "field 'radioGroup'", RadioGroup.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.multi_option_selector_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiOptionDialog target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.title = null;
  }
}

/*
 * Butter Knife binding for SlideRuleAdapter.ViewHolder that fills its two marker lines and text
 * view using the generic cell layout's ids; unbind clears them and throws if called twice.
 */
package com.velsavan.viridian_android.core.ruler;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velsavan.viridian_android.R;

public class SlideRuleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SlideRuleAdapter.ViewHolder target;

  public SlideRuleAdapter$ViewHolder_ViewBinding(SlideRuleAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source, naming the field in the message.
    target.upperLine = Utils.findRequiredView(source, R.id.slide_ruler_generic_upper_line, "field 'upperLine'");
    target.text = Utils.findRequiredViewAsType(source, R.id.slide_ruler_generic_text_view, "field 'text'", TextView.class);
    target.lowerLine = Utils.findRequiredView(source, R.id.slide_ruler_generic_lower_line, "field 'lowerLine'");
  }

  @Override
  public void unbind() {
    SlideRuleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upperLine = null;
    target.text = null;
    target.lowerLine = null;
  }
}

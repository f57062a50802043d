/*
 * Butter Knife binding for GenericSlideRuleObject's view holder: the constructor finds the two
 * marker lines and the text view by id in the cell layout and stores them on the holder, and
 * unbind clears them again.
 */
package com.velsavan.viridian_android.core.ruler;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velsavan.viridian_android.R;

public class GenericSlideRuleObject$SlideRuleGenericViewHolder_ViewBinding implements Unbinder {
  private GenericSlideRuleObject.SlideRuleGenericViewHolder target;

  public GenericSlideRuleObject$SlideRuleGenericViewHolder_ViewBinding(
      GenericSlideRuleObject.SlideRuleGenericViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent, so the inflated layout must contain all three
    // views.
    target.upperLine = Utils.findRequiredView(source, R.id.slide_ruler_generic_upper_line, "field 'upperLine'");
    target.text = Utils.findRequiredViewAsType(source, R.id.slide_ruler_generic_text_view, "field 'text'", TextView.class);
    target.lowerLine = Utils.findRequiredView(source, R.id.slide_ruler_generic_lower_line, "field 'lowerLine'");
  }

  @Override
  public void unbind() {
    GenericSlideRuleObject.SlideRuleGenericViewHolder target = this.target;
    // A second unbind call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upperLine = null;
    target.text = null;
    target.lowerLine = null;
  }
}

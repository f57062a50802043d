/*
 * Callback the ruler adapter uses to report each newly selected item.
 */
package com.velsavan.viridian_android.core.ruler;

public interface SlideRuleListener {
    void selectedValueChanged(ISlideRuleObject item);
}

/*
 * Ruler cell for a whole weight value, shown as a decimal number in both the cell and the
 * magnified view, where the marker lines stay visible.
 */
package com.velsavan.viridian_android.core.ruler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class WeightSlideRuleObject extends GenericSlideRuleObject {

    int weightInt;

    public WeightSlideRuleObject(int weightInt) {
        this.weightInt = weightInt;
    }

    @Override
    public View getView(Context context, View convertView, ViewGroup parent) {
        // Generic Holder
        SlideRuleGenericViewHolder genericHolder = super.setupGenericHolder(context, convertView, parent);

        // Set specific attributes
        genericHolder.text.setText(String.format("%d", weightInt));

        // Return view
        return view;
    }

    @Override
    public View getMagnifiedView(Context context) {
        return super.setupGenericMagnifiedHolder(context, String.format("%d", weightInt), true);
    }

    @Override
    public Object getValue() {
        // Returned boxed as an Integer, the same number the cell displays.
        return weightInt;
    }
}

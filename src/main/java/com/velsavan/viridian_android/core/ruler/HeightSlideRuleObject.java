/*
 * Ruler cell for a height held as a total count of inches. The cell shows the inch remainder, or
 * the foot count in bold at each whole foot, and the magnified view shows feet and inches with its
 * marker lines hidden.
 */
package com.velsavan.viridian_android.core.ruler;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

public class HeightSlideRuleObject extends GenericSlideRuleObject {

    int heightInt;

    public HeightSlideRuleObject(int heightInt) {
        this.heightInt = heightInt;
    }

    @Override
    public View getView(Context context, View convertView, ViewGroup parent) {
        // Generic Holder
        SlideRuleGenericViewHolder genericHolder = super.setupGenericHolder(context, convertView, parent);

        // Set specific attributes
        genericHolder.text.setTypeface(null, (validateBolding() ? Typeface.BOLD : Typeface.NORMAL));
        // For 61 this shows 1; for 60, with zero inches, it shows 5.
        genericHolder.text.setText(String.format("%d", (inches() == 0 ? feet() : inches())));

        // Return view
        return view;
    }

    @Override
    public View getMagnifiedView(Context context) {
        return super.setupGenericMagnifiedHolder(context, String.format("%d' %d\"", feet(), inches()), false);
    }

    @Override
    public Object getValue() {
        return heightInt;
    }

    private int feet () {
        return heightInt/12;
    }

    private int inches() {
        return heightInt%12;
    }

    private boolean validateBolding () {
        float f = heightInt;
        // True only when heightInt is a multiple of 12: 60/12.0 is 5.0, matching feet(), while
        // 61/12.0 is about 5.08.
        return (f/12.0 == feet() && f%12.0 == inches());
    }
}

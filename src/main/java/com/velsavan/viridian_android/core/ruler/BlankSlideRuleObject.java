/*
 * Fills the ruler's padding cells: it reuses or inflates the shared cell layout, clears its text,
 * and reports no value.
 */
package com.velsavan.viridian_android.core.ruler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class BlankSlideRuleObject extends GenericSlideRuleObject {

    @Override
    public View getView(Context context, View convertView, ViewGroup parent) {
        // Generic Holder
        SlideRuleGenericViewHolder genericHolder = super.setupGenericHolder(context, convertView, parent);

        // Set specific, always blank
        genericHolder.text.setText("");

        // Returns the view field that setupGenericHolder just set, which is the reused or newly
        // inflated cell.
        return view;
    }

    @Override
    public View getMagnifiedView(Context context) {
        return super.setupGenericMagnifiedHolder(context, "", true);

    }

    @Override
    public Object getValue() {
        return null;
    }
}

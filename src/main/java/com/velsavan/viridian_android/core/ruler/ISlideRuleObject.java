package com.velsavan.viridian_android.core.ruler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Contract for one cell of the slide ruler.
 */
public interface ISlideRuleObject {
    // Required view, should be used for normal view and listview
    View getView(Context context, View convertView, ViewGroup parent);

    // Use this to overwrite the magnified view of this object
    View getMagnifiedView(Context context);

    // Returns the hidden value of this object, if needed
    Object getValue();
}

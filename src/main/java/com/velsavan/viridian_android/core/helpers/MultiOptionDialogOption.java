/*
 * Holds an option's label and its right-hand drawable resource id, where -1 means none.
 */
package com.velsavan.viridian_android.core.helpers;

public class MultiOptionDialogOption {

    String text;
    int drawableRight;


    public MultiOptionDialogOption(String text, int drawableRight) {
        this.text = text;
        this.drawableRight = drawableRight;

    }

    public String getText() {
        return text;
    }

    public int getDrawableRight() { return drawableRight; }

}

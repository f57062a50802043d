/*
 * Maps a value in the minValue to maxValue range to a vivid color whose hue falls from green (120)
 * at minValue to red (0) at maxValue.
 */
package com.solnelio.valuebar.colors;

import android.graphics.Color;

public class GreenToRedFormatter implements BarColorFormatter {

    @Override
    public int getColor(float value, float maxValue, float minValue) {
        float range = maxValue - minValue;
        float hue = (range - (value - minValue)) * 120f / range;
        float[] hsv = {hue, 1f, 1f};
        return Color.HSVToColor(hsv);
    }
}

/*
 * The reverse mapping: hue rises from red (0) at minValue to green (120) at maxValue, at full
 * saturation and brightness.
 */
package com.solnelio.valuebar.colors;

import android.graphics.Color;

public class RedToGreenFormatter implements BarColorFormatter {
    @Override
    public int getColor(float value, float maxValue, float minValue) {
        float range = maxValue - minValue;
        float hue = 120f - ((range - (value - minValue)) * 120f / range);
        float[] hsv = {hue, 1f, 1f};
        return Color.HSVToColor(hsv);
    }
}

package com.solnelio.valuebar.colors;

/**
 * Picks the colour of a bar from its value within the bar's range.
 */
public interface BarColorFormatter {

    /**
     * Note the parameter order: the maximum comes before the minimum.
     */
    int getColor(float value, float maxValue, float minValue);
}

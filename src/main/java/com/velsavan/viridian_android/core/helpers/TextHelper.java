package com.velsavan.viridian_android.core.helpers;

/**
 * String formatting shared by the helpers.
 */
public class TextHelper {

    /**
     * Upper-cases the first letter and keeps the rest, e.g. "samsung" gives "Samsung"; null or an
     * empty string gives an empty string.
     */
    public static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        // Only the first character changes, so "sAMSUNG" gives "SAMSUNG", not "Samsung".
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }
}

package com.velsavan.viridian_android.domain;

/**
 * App-wide fixed values.
 */
public class Constants {

    /**
     * The 16-byte initialisation vector the token encryption is primed with. It must stay the same
     * between releases, or tokens saved by an earlier one no longer decrypt.
     */
    public static final byte[] IV = {
            -89, -19, 17, -83, 86, 106, -31, 30,
            -5, -111, 61, -75, -84, 95, 120, -53
    };
}

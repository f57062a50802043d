package com.velsavan.viridian_android.domain;

/**
 * Holds the access token of the signed-in user; it is null until login or a saved token sets it.
 */
public class Session {
    private String token;

    public String getToken() {
        return token;
    }

    /**
     * Null is accepted and reads back as no token.
     */
    public void setToken(String token) {
        this.token = token;
    }
}

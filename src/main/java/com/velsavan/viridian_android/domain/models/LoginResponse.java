/*
 * Holds an access token with an int expiresAt value.
 */
package com.velsavan.viridian_android.domain.models;

public class LoginResponse {
    public int expiresAt;
    public String accessToken;
}

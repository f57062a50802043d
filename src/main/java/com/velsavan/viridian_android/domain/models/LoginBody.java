/*
 * Carries login credentials and a push token for a sign-in request; platform defaults to "android"
 * and the constructor does not change it.
 */
package com.velsavan.viridian_android.domain.models;

public class LoginBody {

    public String login;
    public String password;
    public String push_token;
    public String platform = "android";

    public LoginBody(String login, String password, String pushToken){
        this.login = login;
        this.password = password;
        this.push_token = pushToken;
    }
}

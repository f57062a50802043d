/*
 * Calls the login screen makes to sign in or restore a session.
 */
package com.velsavan.viridian_android.domain.login;

public interface ILoginPresenter {
  void login(String email, String password);
  void fetchCredentials();
}

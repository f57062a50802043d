/*
 * Contract for signing in or restoring a saved session, each reporting to a listener.
 */
package com.velsavan.viridian_android.domain.login;

public interface ILoginInteractor {
  void login(String email, String password, OnLoginFinishedListener listener);
  void fetchCredentials(OnFetchCredentialsFinishedListener listener);
}

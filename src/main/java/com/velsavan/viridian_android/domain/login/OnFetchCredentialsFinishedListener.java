/*
 * Receives the outcome of restoring a session and fetching the profile.
 */
package com.velsavan.viridian_android.domain.login;

public interface OnFetchCredentialsFinishedListener {
  void onFetchCredentialsSuccess(boolean isProfileValid);
  void onFetchCredentialsFailure();
}

/*
 * Receives the outcome of a login once its token is saved.
 */
package com.velsavan.viridian_android.domain.login;

public interface OnLoginFinishedListener {
  void onLoginSaved();
  void onError(Exception e);
}

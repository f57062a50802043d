/*
 * Connects the login screen to LoginInteractor. The constructor casts the given context to
 * ILoginView, so it must be the screen itself. A successful login triggers fetchCredentials, so
 * both login and session restore end in the same profile check, which routes to the tab activity
 * or to the user setup page.
 */
package com.velsavan.viridian_android.domain.login;

import android.content.Context;

public class LoginPresenter
    implements ILoginPresenter, OnLoginFinishedListener, OnFetchCredentialsFinishedListener {

  ILoginView view;
  LoginInteractor interactor;

  public LoginPresenter(Context context) {
    view = (ILoginView) context;
    interactor = new LoginInteractor(context);
  }

  @Override
  public void login(String email, String password) {
    interactor.login(email, password, this);
  }

  @Override
  public void fetchCredentials() {
    interactor.fetchCredentials(this);
  }

  @Override
  public void onLoginSaved() {
    interactor.fetchCredentials(this);
  }

  @Override
  public void onError(Exception e) {
    view.loginFailed();
  }

  @Override
  public void onFetchCredentialsSuccess(boolean isProfileValid) {
    if (isProfileValid) {
      view.navigateToTabActivity();
    } else {
      view.navigateToUserSetupPage();
    }
  }

  @Override
  public void onFetchCredentialsFailure() {
    view.fetchCredentialsFailed();
  }
}

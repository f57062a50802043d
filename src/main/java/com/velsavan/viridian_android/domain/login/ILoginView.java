/*
 * Screen callbacks for routing after login, or for reporting either kind of failure.
 */
package com.velsavan.viridian_android.domain.login;

public interface ILoginView {
  void navigateToTabActivity();
  void navigateToUserSetupPage();
  void loginFailed();
  void fetchCredentialsFailed();
}

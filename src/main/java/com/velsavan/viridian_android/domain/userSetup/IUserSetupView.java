package com.velsavan.viridian_android.domain.userSetup;

// Methods the setup presenter calls on the last setup screen
public interface IUserSetupView {
    /**
     * Called only after both the profile and the alert are stored.
     */
    void navigateToTabBarActivity();
    /**
     * Receives the upload-failed text for either failure.
     */
    void showError(String error);
}

package com.velsavan.viridian_android.domain.alert;

/**
 * Callback for alert setup; the interactor shown here never invokes it.
 */
public interface OnAlertSetupFinishedListener {
    public void onAlertSetupSucceeded();

    public void onAlertSetupFailed(Error e);
}

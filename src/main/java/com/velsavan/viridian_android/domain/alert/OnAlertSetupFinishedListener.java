/*
 * Receives the outcome of an alert setup request, success or error.
 */
package com.velsavan.viridian_android.domain.alert;

/**
 * Callback for alert setup.
 */
public interface OnAlertSetupFinishedListener {
    public void onAlertSetupSucceeded();

    public void onAlertSetupFailed(Error e);
}

/*
 * Requests an alert for a named day and time, reporting to a listener.
 */
package com.velsavan.viridian_android.domain.alert;

public interface IAlertSetupInteractor {
    public void setupAlert(String token, String dayOfTheWeek, String timeOfTheDay, OnAlertSetupFinishedListener onAlertSetupFinishedListener);
}

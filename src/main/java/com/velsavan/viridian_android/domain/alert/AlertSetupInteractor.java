/*
 * Turns a day name and a time-of-day name into numbers and submits them, with a fixed label, to
 * the API through the shared REST client. The interactor is its own Retrofit callback. setupAlert
 * stores the listener in a field, and success or failure later reports to whichever listener the
 * most recent setupAlert call stored.
 */
package com.velsavan.viridian_android.domain.alert;

import com.velsavan.viridian_android.core.RestClient;
import com.velsavan.viridian_android.domain.API;
import com.velsavan.viridian_android.domain.models.AlertBody;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AlertSetupInteractor implements IAlertSetupInteractor, Callback<AlertBody> {

    private OnAlertSetupFinishedListener alertSetupFinishedListener;

    @Override
    public void setupAlert(String token, String day, String time, OnAlertSetupFinishedListener alertSetupFinishedListener) {
        this.alertSetupFinishedListener = alertSetupFinishedListener;

        int[] timeArray = convertTimeToArray(time);

        // The AlertBody is built with the fixed label first, then the day number, then the hour
        // and the minute from the time array.
        RestClient.getInstance().getClient(API.class).submitAlertData(token, new AlertBody("Weigh In!", convertDayToInt(day),
                timeArray[0], timeArray[1]), this);
    }

    @Override
    public void success(AlertBody alertBody, Response response) {
        alertSetupFinishedListener.onAlertSetupSucceeded();
    }

    @Override
    public void failure(RetrofitError error) {
        // The Retrofit error is handed on as a java.lang.Error that carries only its message.
        // Nothing is thrown here.
        alertSetupFinishedListener.onAlertSetupFailed(new Error(error.getMessage()));
    }

    /**
     * Maps Sunday to 0 and Monday through Saturday to 1 through 6. Any other name, including one
     * in a different case such as "monday", also gives 0. A null day throws NullPointerException
     * from the switch.
     */
    private int convertDayToInt(String day) {
        int val;
        switch (day) {
            case "Monday":
                val = 1;
                break;
            case "Tuesday":
                val = 2;
                break;
            case "Wednesday":
                val = 3;
                break;
            case "Thursday":
                val = 4;
                break;
            case "Friday":
                val = 5;
                break;
            case "Saturday":
                val = 6;
                break;
            case "Sunday":
            default:
                val = 0;
                break;
        }
        return val;
    }

    /**
     * Returns {hour, minute}: Morning is 7:00, Afternoon 13:00 and Evening 19:00, and any other
     * name falls back to 7:00. The minute is always 0.
     */
    private int[] convertTimeToArray(String time) {
        int[] val = new int[2];

        switch (time) {
            case "Morning":
                val[0] = 7;
                val[1] = 0;
                break;
            case "Afternoon":
                val[0] = 13;
                val[1] = 0;
                break;
            case "Evening":
                val[0] = 19;
                val[1] = 0;
                break;
            default:
                val[0] = 7;
                val[1] = 0;
                break;
        }
        return val;
    }
}

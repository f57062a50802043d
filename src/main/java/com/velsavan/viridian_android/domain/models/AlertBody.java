/*
 * Bundles an alert message with its weekday, hour and minute; the constructor leaves id at 0.
 */
package com.velsavan.viridian_android.domain.models;

public class AlertBody {
    String message;
    int weekday;
    int hour;
    int minute;
    int id;

    public AlertBody(String message, int weekday, int hour, int minute){
        this.message = message;
        this.weekday = weekday;
        this.hour = hour;
        this.minute = minute;
    }
}

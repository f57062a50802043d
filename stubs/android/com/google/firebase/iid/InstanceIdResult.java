package com.google.firebase.iid;

/**
 * Stand-in for Firebase Instance ID's result: holds the push token of this device.
 */
public interface InstanceIdResult {

    /**
     * This stub has only the token; the Firebase interface also has getId.
     */
    String getToken();
}

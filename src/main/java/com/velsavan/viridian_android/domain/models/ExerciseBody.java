package com.velsavan.viridian_android.domain.models;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for logging an exercise: the activity name, its intensity ("low", "medium" or
 * "high") and its duration in minutes.
 */
public final class ExerciseBody {

    @SerializedName("activity")
    private String mActivity;
    @SerializedName("intensity")
    private String mIntensity;
    /**
     * This is serialised as a JSON whole number of minutes, for example 30.
     */
    @SerializedName("duration")
    private int mDuration;

    /**
     * Values are stored as given. The intensity is not checked against the three allowed words
     * here.
     */
    public ExerciseBody(String activity, String intensity, int duration) {
        mActivity = activity;
        mIntensity = intensity;
        mDuration = duration;
    }
}

package com.velsavan.viridian_android.domain.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One timeline entry. The event type ("User::Weight", "User::Exercise", "User::Meal" or
 * "User::Drink") tells which of the other fields it carries. Serializable, since lists of events
 * travel as intent extras.
 */
public final class TimelineEvent implements Serializable {

    @SerializedName("id")
    private int mId;
    @SerializedName("event_type")
    private String mEventType;
    /**
     * Weight events fill this field. Every int field left out of the JSON stays 0.
     */
    @SerializedName("weight")
    private int mWeight;
    @SerializedName("intensity")
    private String mIntensity;
    @SerializedName("activity")
    private String mActivity;
    @SerializedName("duration")
    private int mDuration;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("name")
    private String mName;
    /**
     * Drink events fill this field. Other events leave it at 0.
     */
    @SerializedName("size")
    private int mSize;
    /**
     * The portion eaten as text, such as "0.5" or "1.0".
     */
    @SerializedName("quantity")
    private String mQuantity;
    @SerializedName("photo_url")
    private String mPhoto;
    /**
     * "yyyy-MM-dd'T'HH:mm:ss", without a time zone.
     */
    @SerializedName("created_at")
    private String mCreatedDate;

    /**
     * This is 0 when the JSON has no id.
     */
    public int getId() {
        return mId;
    }

    public String getEventType() {
        // Like every string getter here, a null is replaced by an empty string and kept.
        if (mEventType == null) mEventType = new String();
        return mEventType;
    }

    public int getWeight() {
        return mWeight;
    }

    public String getIntensity() {
        if (mIntensity == null) mIntensity = new String();
        return mIntensity;
    }

    public String getActivity() {
        if (mActivity == null) mActivity = new String();
        return mActivity;
    }

    /**
     * Minutes of exercise.
     */
    public int getDuration() {
        return mDuration;
    }

    public String getDescription() {
        if (mDescription == null) mDescription = new String();
        return mDescription;
    }

    public String getName() {
        if (mName == null) mName = new String();
        return mName;
    }

    /**
     * Ounces of a drink.
     */
    public int getSize() {
        return mSize;
    }

    /**
     * The quantity is text, not a number. For example, "0.5" has to be parsed before any
     * arithmetic.
     */
    public String getQuantity() {
        if (mQuantity == null) mQuantity = new String();
        return mQuantity;
    }

    public String getPhoto() {
        if (mPhoto == null) mPhoto = new String();
        return mPhoto;
    }

    /**
     * Strings in this one format sort by time. An empty date sorts before all of them.
     */
    public String getCreatedDate() {
        if (mCreatedDate == null) mCreatedDate = new String();
        return mCreatedDate;
    }
}

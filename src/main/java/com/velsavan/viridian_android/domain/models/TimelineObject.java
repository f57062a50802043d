package com.velsavan.viridian_android.domain.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One program week of the timeline: its last weight (0 when none was logged), its exercise minutes
 * and its events, oldest first.
 */
public final class TimelineObject {

    /**
     * A 0 means no weight was logged that week, not a weight of zero.
     */
    @SerializedName("weight")
    private int mWeight;
    @SerializedName("activity")
    private int mActivity;
    /**
     * Events are kept in the order received. This class does not sort them.
     */
    @SerializedName("events")
    private ArrayList<TimelineEvent> mEvents;

    public int getWeight() {
        return mWeight;
    }

    /**
     * Minutes of exercise in the week.
     */
    public int getActivity() {
        return mActivity;
    }

    /**
     * Returns the live list. A null field is first replaced by an empty list.
     */
    public ArrayList<TimelineEvent> getEvents() {
        if (mEvents == null) mEvents = new ArrayList<>();
        return mEvents;
    }
}

package com.velsavan.viridian_android.core.helpers;

import android.content.Context;
import android.content.res.Resources;

import com.velsavan.viridian_android.R;

import java.util.Date;

public class TimeAgo {

    protected Context context;

    public TimeAgo(Context context) {
        this.context = context;
    }

    /**
     * Returns a string in the format of "time ago", eg. "2 days ago"
     * @param date A date to format
     * @return A string describing the amount of time that has occured between "date" and now
     */
    public String timeAgo(Date date) {
        long timestamp = date.getTime();
        return timeAgo(timestamp);
    }

    /**
     * Returns a string in the format of "time ago", eg. "2 days ago"
     * @param timestamp A time in milliseconds to use as the start of the interval
     * @return A string describing the amount of time that has occured between "timestamp" and now
     */
    public String timeAgo(long timestamp) {
        long ms = new Date().getTime() - timestamp;

        // Load all resources
        String timeAgoText;
        String prefix;
        String postfix;
        Resources resources = context.getResources();
        prefix = resources.getString(R.string.time_ago_prefix);
        postfix = resources.getString(R.string.time_ago_suffix);

        // Integer division truncates to whole seconds first. The sign is dropped, so future times
        // read the same as past ones.
        double seconds = Math.abs(ms) / 1000L;
        double minutes = seconds / 60;
        double hours = minutes / 60;
        double days = hours / 24;
        double years = days / 365;

        // The thresholds round up early: for example, 45 to 89 seconds reads as one minute, and 42
        // hours or more reads as days.
        if (seconds < 45) // 45 seconds
            timeAgoText = resources.getString(R.string.time_ago_seconds, Math.round(seconds));
        else if (seconds < 90) // 90 seconds
            timeAgoText = resources.getString(R.string.time_ago_minute, 1);
        else if (minutes < 45) // 45 minutes
            timeAgoText = resources.getString(R.string.time_ago_minutes, Math.round(minutes));
        else if (minutes < 90) // 90 minutes
            timeAgoText = resources.getString(R.string.time_ago_hour, 1);
        else if (hours < 24) // 24 hours
            timeAgoText = resources.getString(R.string.time_ago_hours, Math.round(hours));
        else if (hours < 42) // 42 hours
            timeAgoText = resources.getString(R.string.time_ago_day, 1);
        else if (days < 30) // 30 days
            timeAgoText = resources.getString(R.string.time_ago_days, Math.round(days));
        else if (days < 45) // 45 days
            timeAgoText = resources.getString(R.string.time_ago_month, 1);
        else if (days < 365) // 365 days
            timeAgoText = resources.getString(R.string.time_ago_months, Math.round(days/30));
        else if (years < 1.5) // 18 months
            timeAgoText = resources.getString(R.string.time_ago_year, 1);
        else
            timeAgoText = resources.getString(R.string.time_ago_years, Math.round(years));

        StringBuilder sb = new StringBuilder();
        // An empty prefix or suffix is skipped, so no stray spaces are added.
        if (prefix != null && prefix.length() > 0) {
            sb.append(prefix).append(" ");
        }
        sb.append(timeAgoText);
        if (postfix != null && postfix.length() > 0) {
            sb.append(" ").append(postfix);
        }
        return sb.toString().trim();
    }

}

package com.velsavan.viridian_android.core.helpers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.velsavan.viridian_android.R;

import java.util.Calendar;

public class UserAgentHelper {

    public static String commitHash() {
        return "none";
    }

    public static String appName(Context context) {
        return context.getResources().getString(R.string.app_name);
    }

    public static String agentString(Context context) {

        // Produces name/version/hash (device; Android level), where the hash part is always
        // "none"; on SDK 30 the result ends in "; Android 30)".
        return String.format(
                "%s/%s/%s (%s; %s)",
                appName(context),
                getVersion(context),
                commitHash(),
                getDeviceName(),
                "Android " + getSDKVersion()
        );
    }

    public static int getAppVersion(Context context) {
        int version = 0;
        // Unlike getVersion, lookup failures are rethrown as unchecked exceptions instead of being
        // replaced by a default.
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException ex) {
            throw new RuntimeException("Could not get package name: " + ex);
        } catch (NullPointerException ex) {
            throw new NullPointerException("Context provided was not valid" + ex);
        }
        return version;
    }

    public static String getVersionString(Context context) {

        String version = getVersion(context);

        // A dotted name such as 1.4.2 reads "Version 1.4.2", while one without a dot, including
        // the "Unknown" fallback, reads "Unknown Version".
        if (version.contains(".")) {
            return "Version " + version;
        } else {
            return version + " Version";
        }
    }

    public static String getVersion(Context context) {
        String version = "Unknown";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }

    public static String getCopyright() {
        // Takes the year from the device clock on each call.
        return "Copyright © " + Integer.toString(Calendar.getInstance().get(Calendar.YEAR));
    }

    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The case-sensitive prefix check keeps the manufacturer from being repeated when the
        // model already starts with it.
        if (model.startsWith(manufacturer)) {
            return TextHelper.capitalize(model);
        } else {
            return TextHelper.capitalize(manufacturer) + " " + model;
        }
    }
}

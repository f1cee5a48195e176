/*
 * Stand-in for DeviceCollector of the maker's security data collector (absent): the device and app
 * facts come from LocationConfigHolder (Build and the package manager of the context it was given);
 * no device fingerprint (ddfp) is computed here, so it is empty.
 */
package com.didichuxing.security.safecollector;

import android.content.Context;

public final class DeviceCollector {
    private DeviceCollector() {
    }

    public static String getModelName(Context context) {
        return LocationConfigHolder.getModel(context);
    }

    public static String getModel() {
        return LocationConfigHolder.getModel();
    }

    public static String getBrand() {
        return LocationConfigHolder.getBrand();
    }

    public static String getOsVersion() {
        return LocationConfigHolder.getOsVersion();
    }

    public static String getAppVersion() {
        return LocationConfigHolder.getAppVersion();
    }

    /** The version name of the app the context belongs to. */
    public static String getAppVersionName(Context context) {
        return LocationConfigHolder.getAppVersion(context);
    }

    /** The version name of the context's app, under the name the face detector uses. */
    public static String getAppVersion(Context context) {
        return getAppVersionName(context);
    }

    /** The app version when no context is at hand. */
    public static String getDefaultAppVersion() {
        return getAppVersion();
    }

    public static String getPackageName() {
        return LocationConfigHolder.getPackageName();
    }

    public static String getDdfp() {
        return "";
    }
}

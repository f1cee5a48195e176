/*
 * Stand-in for DeviceInfoCollector of the maker's security data collector (absent): the device
 * model and whether the app's process is not in the foreground, both as DeviceInfo gives them;
 * the Android version from Build, the app's name and version from the context's package.
 */
package com.didichuxing.security.safecollector;

import android.content.Context;
import android.os.Build;

public final class DeviceInfoCollector {
    private DeviceInfoCollector() {
    }

    public static String getModel() {
        return DeviceInfo.getModel();
    }

    public static String getDeviceModel() {
        return DeviceInfo.getModel();
    }

    public static boolean isBackground() {
        return DeviceInfo.isAppInBackground();
    }

    public static String getDeviceModel(Context context) {
        return DeviceInfo.getModel();
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static String getAppVersion(Context context) {
        return DeviceCollector.getAppVersionName(context);
    }

    /** The app's label (empty without a context). */
    public static String getAppName(Context context) {
        if (context == null) {
            return "";
        }
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }
}

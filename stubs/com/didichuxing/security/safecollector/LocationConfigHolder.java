/*
 * Stand-in for LocationConfigHolder of the maker's security data collector (absent): the bundle
 * identifier it reports is the app's package name. The device and app facts the face SDK's
 * tracking reads come from DeviceInfo (model, brand), Build (OS version) and the package manager
 * of the context given to init or passed in.
 */
package com.didichuxing.security.safecollector;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

public final class LocationConfigHolder {

    private LocationConfigHolder() {
    }

    public static String getBundleIdentifier(Context context) {
        return context != null ? context.getPackageName() : null;
    }

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static String getModel(Context context) {
        return DeviceInfo.getModel();
    }

    public static String getModel() {
        return getModel(appContext);
    }

    public static String getBrand(Context context) {
        return DeviceInfo.getBrand();
    }

    public static String getBrand() {
        return getBrand(appContext);
    }

    public static String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static String getOsVersion() {
        return getOsVersion(appContext);
    }

    public static String getAppVersion(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAppVersion() {
        return getAppVersion(appContext);
    }

    public static String getPackageName(Context context) {
        return context != null ? context.getPackageName() : null;
    }

    public static String getPackageName() {
        return getPackageName(appContext);
    }

    public static boolean isDebuggable(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}

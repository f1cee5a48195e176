/*
 * Stand-in for DeviceInfoUtils of the maker's security data collector (absent): the device's
 * brand and model as Build reports them.
 */
package com.didichuxing.security.safecollector;

import android.content.Context;
import android.os.Build;

public final class DeviceInfoUtils {
    private DeviceInfoUtils() {
    }

    public static String getBrand(Context context) {
        return Build.BRAND;
    }

    public static String getModel(Context context) {
        return Build.MODEL;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }
}

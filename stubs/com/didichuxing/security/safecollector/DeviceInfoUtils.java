/*
 * Stand-in for DeviceInfoUtils of the maker's security data collector (absent): the device's
 * brand and model as DeviceInfo gives them.
 */
package com.didichuxing.security.safecollector;

import android.content.Context;

public final class DeviceInfoUtils {
    private DeviceInfoUtils() {
    }

    public static String getBrand(Context context) {
        return DeviceInfo.getBrand();
    }

    public static String getModel(Context context) {
        return DeviceInfo.getModel();
    }

    public static String getSystemModel() {
        return DeviceInfo.getModel();
    }
}

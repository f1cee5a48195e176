/*
 * Stand-in for DeviceInfoCollector of the maker's security data collector (absent): the device
 * model from Build.
 */
package com.didichuxing.security.safecollector;

import android.os.Build;

public final class DeviceInfoCollector {
    private DeviceInfoCollector() {
    }

    public static String getModel() {
        return Build.MODEL;
    }
}

/*
 * Stand-in for DeviceInfoCollector of the maker's security data collector (absent): the device
 * model and whether the app's process is not in the foreground, both as DeviceInfo gives them.
 */
package com.didichuxing.security.safecollector;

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
}

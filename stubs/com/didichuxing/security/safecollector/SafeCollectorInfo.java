/*
 * Stand-in for SafeCollectorInfo of the maker's security data collector (absent): system name,
 * device model as DeviceInfo gives it, and the device id as the platform's ANDROID_ID ("" without a context).
 */
package com.didichuxing.security.safecollector;

import android.content.Context;
import android.provider.Settings;

public final class SafeCollectorInfo {
    private SafeCollectorInfo() {
    }

    public static String getSystemName(Context context) {
        return "Android";
    }

    public static String getDeviceModel() {
        return DeviceInfo.getModel();
    }

    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }
}

package com.didichuxing.driver.sdk.util;

import android.content.Context;

/**
 * Device identifiers sent with the login. The advertising id (idfa) comes from Google Play
 * services, which this build does not carry, so it is always empty, as on a device where the
 * driver has opted out of ad tracking.
 */
public class DeviceIdUtil {

    public static String getIdfa(Context context) {
        return "";
    }
}

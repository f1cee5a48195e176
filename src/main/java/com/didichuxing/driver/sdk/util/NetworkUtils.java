package com.didichuxing.driver.sdk.util;

import android.content.Context;
import com.didi.sdk.util.SystemUtil;

/**
 * Network facts for logs and uploads: the device's IPv4 address and the type of the active
 * network ("WIFI", "MOBILE" or "NONE"),
 * and whether one is connected.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static String getIp(Context context) {
        return SystemUtil.getIPAddress(context);
    }

    public static String getNetType(Context context) {
        return SystemUtil.getNetworkInfo(context)[0];
    }

    /** True while a network (Wi-Fi or mobile) is connected. */
    public static boolean isConnected(Context context) {
        return !"NONE".equals(getNetType(context));
    }
}

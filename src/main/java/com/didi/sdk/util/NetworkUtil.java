/*
 * Whether the device has a connected network now (the navigation presenter skips route requests
 * without one and tells its callback).
 */
package com.didi.sdk.util;

import android.content.Context;

public final class NetworkUtil {
    private NetworkUtil() {
    }

    public static boolean isNetworkAvailable(Context context) {
        return com.didi.sdk.push.NetworkUtil.isNetworkConnected(context);
    }
}

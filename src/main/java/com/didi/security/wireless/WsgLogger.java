/*
 * Log line helper of the security (WSG) layer: writes a tagged line to the system log.
 */
package com.didi.security.wireless;

import android.util.Log;

public final class WsgLogger {
    private WsgLogger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}

/*
 * Stand-in for the MAS quality SDK's log helper (com.didichuxing.mas.sdk.quality.report.utils,
 * not available): log writes a debug line to logcat.
 */
package com.didichuxing.mas.sdk.quality.report.utils;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void log(String message) {
        Log.d("MAS", String.valueOf(message));
    }
}

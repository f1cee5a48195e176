/*
 * Stand-in for the log helper of the maker's face/security base SDK
 * (com.didichuxing.dfbasesdk.utils, not served by any registry), written from its callers in the
 * face, OneSdk and OCR code: writes to the Android log.
 */
package com.didichuxing.dfbasesdk.utils;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "DFBaseSdk";

    private LogUtils() {
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logInfo(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logError(Throwable t) {
        Log.e(TAG, "error", t);
    }

    public static void error(Throwable t) {
        Log.e(TAG, "error", t);
    }

    public static void logException(Throwable t) {
        Log.e(TAG, "exception", t);
    }
}

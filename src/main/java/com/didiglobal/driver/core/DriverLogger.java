/*
 * Log lines of the deferred-link tasks: log joins its parts into one info line, report writes a
 * problem with its detail (as an error when isError, else as a warning).
 */
package com.didiglobal.driver.core;

import android.text.TextUtils;
import android.util.Log;

public final class DriverLogger {
    private static final String TAG = "DeferLink";

    private DriverLogger() {
    }

    public static void log(String... parts) {
        Log.i(TAG, TextUtils.join(" ", parts));
    }

    public static void report(String message, String detail) {
        report(message, detail, false);
    }

    public static void report(String message, String detail, boolean isError) {
        if (isError) {
            Log.e(TAG, message + ": " + detail);
        } else {
            Log.w(TAG, message + ": " + detail);
        }
    }
}

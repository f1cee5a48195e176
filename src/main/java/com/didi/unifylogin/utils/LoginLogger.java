/*
 * Log lines of the login SDK, written to the Android log under the tag "OneLogin".
 */
package com.didi.unifylogin.utils;

import android.util.Log;

public final class LoginLogger {
    private static final String TAG = "OneLogin";

    private LoginLogger() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}

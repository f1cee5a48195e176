/*
 * Reports an exception that the map code caught and went on from: it is logged and sent as an
 * Omega error event (module "map", the exception's class as type and its message).
 */
package com.didi.util;

import android.util.Log;

import com.didichuxing.omega.sdk.a_2;

public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    private ErrorReporter() {
    }

    public static void report(Throwable e) {
        if (e == null) {
            return;
        }
        Log.e(TAG, "caught", e);
        a_2.trackError("map", "caught_exception", e.getClass().getName(), String.valueOf(e.getMessage()), null);
    }
}

/*
 * The VDR trace recorder's log: one shared instance writing info, warning and error lines to logcat under
 * one tag.
 */
package com.didi.vdr;

import android.util.Log;

public final class TraceLogger {
    private static final String TAG = "VdrTrace";
    private static final TraceLogger INSTANCE = new TraceLogger();

    private TraceLogger() {
    }

    public static TraceLogger getInstance() {
        return INSTANCE;
    }

    public void logInfo(String msg) {
        Log.i(TAG, msg == null ? "" : msg);
    }

    public void logWarn(String msg) {
        Log.w(TAG, msg == null ? "" : msg);
    }

    public void error(String msg) {
        Log.e(TAG, msg == null ? "" : msg);
    }
}

/*
 * Stand-in for the hybrid web container's log (com.didi.onehybrid.log.OneHybridLog, the maker's
 * web container, not served by any registry). Written from its caller: log(message) writes one
 * debug line.
 */
package com.didi.onehybrid.log;

import android.util.Log;

public final class OneHybridLog {
    private static final String TAG = "OneHybrid";

    private OneHybridLog() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}

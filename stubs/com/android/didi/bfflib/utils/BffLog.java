/*
 * Stand-in for the BFF library's logger (com.android.didi.bfflib.utils.BffLog, the maker's
 * library, not served by any registry): lines go to logcat while output is on; the stand-in keeps
 * no log file.
 */
package com.android.didi.bfflib.utils;

import android.util.Log;

public final class BffLog {
    private static volatile boolean output = true;

    private BffLog() {
    }

    public static void setOutput(boolean enabled) {
        output = enabled;
    }

    public static void setWriteFile(boolean enabled) {
    }

    public static void fi(String message) {
        if (output) {
            Log.i("Bff", String.valueOf(message));
        }
    }
}

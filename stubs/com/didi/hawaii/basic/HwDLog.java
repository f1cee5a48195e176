// Stand-in for HwDLog of the maker's map SDK (com.didi.hawaii.basic, not available): the map SDK's
// debug log, written to logcat.
package com.didi.hawaii.basic;

import android.util.Log;

public final class HwDLog {
    private HwDLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}

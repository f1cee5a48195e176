// Stand-in for DLog of the maker's map SDK common layer (com.didi.common.map, not available): the
// map code's debug log, written to logcat.
package com.didi.common.map.util;

import android.util.Log;

public final class DLog {
    private DLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg == null ? "" : msg);
    }

    /** The message followed by each argument, space-separated. */
    public static void d(String tag, String msg, Object... args) {
        StringBuilder sb = new StringBuilder(msg == null ? "" : msg);
        if (args != null) {
            for (Object arg : args) {
                sb.append(' ').append(arg);
            }
        }
        Log.d(tag, sb.toString());
    }
}

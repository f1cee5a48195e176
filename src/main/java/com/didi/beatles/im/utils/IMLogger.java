/*
 * Each public method picks a log level and builds its text with join: d and debug log at debug
 * level, info and log at info, w at warning and error at error.
 */
package com.didi.beatles.im.utils;

import android.util.Log;

/** The IM library's log: every message goes to logcat under the IM tag, joined from its parts. */
public final class IMLogger {
    private static final String TAG = "IM";

    private IMLogger() {
    }

    /**
     * Puts one space between parts, with none before the first; a null part shows as "null" and a
     * null array gives an empty text, so ("a", 1, null) gives "a 1 null".
     */
    private static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }

    public static void d(Object... parts) {
        Log.d(TAG, join(parts));
    }

    public static void debug(Object... parts) {
        Log.d(TAG, join(parts));
    }

    public static void info(Object... parts) {
        Log.i(TAG, join(parts));
    }

    public static void log(Object... parts) {
        Log.i(TAG, join(parts));
    }

    public static void w(Object... parts) {
        Log.w(TAG, join(parts));
    }

    public static void error(Object... parts) {
        Log.e(TAG, join(parts));
    }
}

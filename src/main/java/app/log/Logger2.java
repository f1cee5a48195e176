/*
 * Writes one info line to logcat under the map's trace tag.
 */
package app.log;

import android.util.Log;

public final class Logger2 {
    private static final String TAG = "MapTrace";

    private Logger2() {
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}

/*
 * The safe-ride tracker's log: debug(tag, method, message) writes one debug line to logcat under
 * the tag, naming the method it comes from.
 */
package cm;

import android.util.Log;

public final class SafeRideLog {
    private SafeRideLog() {
    }

    public static void debug(String tag, String method, String message) {
        Log.d(tag, "[" + method + "] " + message);
    }
}

/*
 * The safe-ride tracker's log: b(tag, method, message) writes one debug line to logcat under the
 * tag, naming the method it comes from.
 */
package cm;

import android.util.Log;

public final class b_2 {
    private b_2() {
    }

    public static void b(String tag, String method, String message) {
        Log.d(tag, "[" + method + "] " + message);
    }
}

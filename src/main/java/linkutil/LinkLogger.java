/*
 * Log of the deferred-deep-link chain (com.didi.globallink): tasks, runnables and the dispatcher
 * write their steps here.
 */
package linkutil;

import android.util.Log;

public final class LinkLogger {
    private static final String TAG = "GlobalLink";

    private LinkLogger() {
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}

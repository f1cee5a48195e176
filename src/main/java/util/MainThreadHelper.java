/*
 * Posts runnables, immediately or after a delay, to the main thread through one Handler that is
 * bound to the main looper when the class loads.
 */
package util;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHelper {
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Object lock = new Object();

    public MainThreadHelper() {
    }

    public static boolean post(Runnable runnable) {
        // Returns Handler.post's result, which is false when the message cannot be queued.
        return mainHandler == null ? false : mainHandler.post(runnable);
    }

    public static boolean postDelayed(Runnable runnable, long delayMillis) {
        return mainHandler == null ? false : mainHandler.postDelayed(runnable, delayMillis);
    }
}

/*
 * Posts runnables to a Handler on the main looper, created when the class loads; null runnables
 * are dropped instead of passed to the Handler.
 */
package com.didichuxing.tracklib.util;

import android.os.Handler;
import android.os.Looper;

public class MainThreadPoster {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MainThreadPoster() {

    }

    public static void post(Runnable runnable) {
        if (runnable != null) {
            mainHandler.post(runnable);
        }
    }

    public static void postDelayed(Runnable runnable, long delay) {
        if (runnable != null) {
            mainHandler.postDelayed(runnable, delay);
        }
    }
}

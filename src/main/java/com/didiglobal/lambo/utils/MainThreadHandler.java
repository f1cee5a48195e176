/*
 * Posts and cancels Runnables on the main looper. removeCallbacks drops every pending post of that
 * same Runnable instance, and postDelayed returns false if the looper is quitting.
 */
package com.didiglobal.lambo.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程的Handler对象
 */
public class MainThreadHandler {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean postToMainDelayed(Runnable runnable, long delayMillis) {
        return mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void cancelMainCallback(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }
}

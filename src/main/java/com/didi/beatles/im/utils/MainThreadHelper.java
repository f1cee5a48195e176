/*
 * Runs IM work on the main thread, after a delay.
 */
package com.didi.beatles.im.utils;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHelper {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadHelper() {
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }
}

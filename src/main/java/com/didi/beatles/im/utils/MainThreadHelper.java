/*
 * Runs IM work on the main thread, after a delay or as soon as it can (at once when already on it).
 */
package com.didi.beatles.im.utils;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHelper {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadHelper() {
    }

    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }

    /** Always queued, even on the main thread, so it runs after the caller returns. */
    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }
}

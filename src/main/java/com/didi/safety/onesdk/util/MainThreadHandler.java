/*
 * The SDK's handler on the main thread, created on first use.
 */
package com.didi.safety.onesdk.util;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHandler {
    private static Handler handler;

    private MainThreadHandler() {
    }

    public static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}

/*
 * Stand-in for LocationDispatcher of the maker's location SDK (com.didichuxing.bigdata.dp.locsdk.
 * impl.v3, not available): the one thread the SDK hands fixes on. Tasks are posted, delayed and
 * removed on a HandlerThread started on first use.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.os.Handler;
import android.os.HandlerThread;

public final class LocationDispatcher {
    private static volatile LocationDispatcher instance;

    private final Handler handler;

    private LocationDispatcher() {
        HandlerThread thread = new HandlerThread("location-dispatcher");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static LocationDispatcher getInstance() {
        if (instance == null) {
            synchronized (LocationDispatcher.class) {
                if (instance == null) {
                    instance = new LocationDispatcher();
                }
            }
        }
        return instance;
    }

    public Handler getHandler() {
        return handler;
    }

    public void post(Runnable task) {
        handler.post(task);
    }

    public void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    public void remove(Runnable task) {
        handler.removeCallbacks(task);
    }
}

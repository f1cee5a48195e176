/*
 * Follows whether the app has asked for the push connection: started after a start request,
 * stopped after a stop request, with the time of the last change.
 */
package com.didiglobal.driver.core.support.util;

import android.util.Log;

public class PushStateTracker {

    private static final String TAG = "PushStateTracker";
    private static final PushStateTracker INSTANCE = new PushStateTracker();

    private volatile boolean started;
    private volatile long changedAt;

    private PushStateTracker() {
    }

    public static PushStateTracker getInstance() {
        return INSTANCE;
    }

    public void onPushStarted() {
        started = true;
        changedAt = System.currentTimeMillis();
        Log.i(TAG, "push started at " + changedAt);
    }

    public void onPushStopped() {
        started = false;
        changedAt = System.currentTimeMillis();
        Log.i(TAG, "push stopped at " + changedAt);
    }
}

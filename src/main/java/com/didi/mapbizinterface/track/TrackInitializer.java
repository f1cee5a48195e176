/*
 * Runs a one-time startup of AppStateMonitor and CommonManager inside a TaskExecutor task, and
 * passes recorded events into TrackCache. AppTracker.initTracking reaches initialize through its
 * own task, so the setup is queued twice.
 */
package com.didi.mapbizinterface.track;

import android.content.Context;

import com.didi.mapbizinterface.common.AppStateMonitor;

/**
 * TrackInitializer
 */
public class TrackInitializer {
    private volatile boolean initialized = false;

    private TrackInitializer() {
    }

    private static class InitializerHolder {
        static TrackInitializer instance = new TrackInitializer();
    }

    public static TrackInitializer getInstance() {
        return InitializerHolder.instance;
    }

    public void initialize(final Context context) {
        executor.TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // A null context leaves the flag false, so a later call with a real context still
                // runs the setup.
                if (context != null && !initialized) {
                    // The flag is set before the init calls, so if those calls throw, the setup is
                    // not tried again.
                    initialized = true;
                    AppStateMonitor.getInstance().init(context);
                    com.didi.mapbizinterface.common.CommonManager.getInstance().init(context);
                }
            }
        });
    }

    /**
     * Record app event
     */
    public void recordEvent(int type, Object param) {
        TrackCache.getInstance().putEvent(type, param);
    }

}

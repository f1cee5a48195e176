/*
 * Provides a lazily created singleton whose initTracking passes the context to TrackInitializer
 * inside a TaskExecutor task, not on the calling thread.
 */
package com.didi.mapbizinterface;

import android.content.Context;

import com.didi.mapbizinterface.track.TrackInitializer;

/**
 * App Track
 */
public class AppTracker {
    private AppTracker() {
    }

    /**
     * The holder class is loaded only on the first getInstance call, and the JVM makes that single
     * creation thread-safe.
     */
    private static class AppTrackerHolder {
        static AppTracker instance = new AppTracker();
    }

    public static AppTracker getInstance() {
        return AppTrackerHolder.instance;
    }

    public void initTracking(final Context context) {
        executor.TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                TrackInitializer.getInstance().initialize(context);
            }
        });
    }

}

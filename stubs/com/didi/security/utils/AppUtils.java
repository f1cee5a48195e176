/*
 * Stand-in for the app maker's security utility library (WSG, com.didi.security.utils): small
 * helpers the environment monitors call. Delayed work runs on one shared scheduler thread (delay
 * in seconds); the current activity is the last one resumed in the running application, tracked
 * from the first call on.
 */
package com.didi.security.utils;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class AppUtils {
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor();
    private static volatile WeakReference<Activity> current = new WeakReference<>(null);
    private static volatile boolean tracking;

    private AppUtils() {
    }

    /** Runs the task on a background thread after delaySeconds seconds. */
    public static void runDelayed(Runnable task, long delaySeconds) {
        startTracking();
        SCHEDULER.schedule(() -> {
            try {
                task.run();
            } catch (Throwable ignored) {
            }
        }, delaySeconds, TimeUnit.SECONDS);
    }

    /** Hands the task to the executor; a refused or failing task is dropped. */
    public static void execute(Executor executor, Runnable task) {
        try {
            executor.execute(task);
        } catch (Throwable ignored) {
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        try {
            return context != null
                    && context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable t) {
            return false;
        }
    }

    public static Activity currentActivity() {
        startTracking();
        return current.get();
    }

    private static synchronized void startTracking() {
        if (tracking) {
            return;
        }
        Application app;
        try {
            app = ActivityThread.currentApplication();
        } catch (Throwable t) {
            app = null;
        }
        if (app == null) {
            return;
        }
        tracking = true;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                current = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (current.get() == activity) {
                    current = new WeakReference<>(null);
                }
            }
        });
    }
}

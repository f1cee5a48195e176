/*
 * Keeps the app's live activities in the order they were created (it starts watching the first
 * time it is asked for, from the application) and closes those stacked above a given one.
 */
package com.didichuxing.driver.sdk.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.didichuxing.driver.sdk.DriverApplication;

import java.util.ArrayList;
import java.util.List;

public final class ActivityHelper implements Application.ActivityLifecycleCallbacks {

    private static volatile ActivityHelper instance;

    private final List<Activity> stack = new ArrayList<>();

    private ActivityHelper() {
    }

    public static ActivityHelper getInstance() {
        if (instance == null) {
            synchronized (ActivityHelper.class) {
                if (instance == null) {
                    ActivityHelper helper = new ActivityHelper();
                    DriverApplication app = DriverApplication.getInstance();
                    if (app != null) {
                        app.registerActivityLifecycleCallbacks(helper);
                    }
                    instance = helper;
                }
            }
        }
        return instance;
    }

    /**
     * Finishes, after delayMillis, every activity stacked above the given one, and the given one
     * too when includeSelf is set. An activity the helper never saw created is treated as the top.
     */
    public void closeUntil(final Activity activity, final boolean includeSelf, long delayMillis) {
        final List<Activity> toClose = new ArrayList<>();
        synchronized (stack) {
            int index = stack.indexOf(activity);
            if (index >= 0) {
                toClose.addAll(stack.subList(index + 1, stack.size()));
            }
        }
        if (includeSelf && activity != null) {
            toClose.add(activity);
        }
        Runnable close = () -> {
            for (Activity a : toClose) {
                if (!a.isFinishing()) {
                    a.finish();
                }
            }
        };
        if (delayMillis > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(close, delayMillis);
        } else {
            close.run();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (stack) {
            stack.add(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (stack) {
            stack.remove(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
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
}

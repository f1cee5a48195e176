/*
 * Singleton that turns activity lifecycle callbacks into app foreground and background events.
 * register installs ForegroundCallbacks on the Application, which counts started activities and
 * notifies listeners with state 1 when the first one starts and 2 when the last one stops. The
 * same callbacks keep the last resumed activity through a weak reference and apply a localized
 * configuration to activities in whitelisted packages. Through LifecycleLogger they also record
 * each lifecycle step for ANRCollect.
 */
package com.didiglobal.driver.core.app.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.driver.sdk.lang.LanguageManager;
import com.didiglobal.driver.core.collect.ANRCollect;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * funcation : 监听Activity前后台
 */
public class ActivityStateManager {

    public interface StateListener {
        void onStateChanged(int state, Activity topActivity);
    }

    private static final ActivityStateManager INSTANCE = new ActivityStateManager();
    private List<StateListener> listeners = new ArrayList<>();

    //当前activity
    private WeakReference<Activity> currentActivity;

    public static ActivityStateManager getInstance() {
        return INSTANCE;
    }

    private void notifyListeners(int state, Activity topActivity) {
        // Listeners are copied under the lock and called outside it, so a listener that calls
        // addListener during dispatch cannot disturb the iteration, and no listener runs while the
        // lock is held.
        StateListener[] copiedListeners = null;
        synchronized (listeners) {
            if (listeners.size() > 0) {
                copiedListeners = new StateListener[listeners.size()];
                copiedListeners = listeners.toArray(copiedListeners);
            }
        }
        if (copiedListeners != null) {
            for (StateListener listener : copiedListeners) {
                listener.onStateChanged(state, topActivity);
            }
        }
    }

    public void register(Application app) {
        // Each call adds another ForegroundCallbacks with its own counter, and each one notifies
        // listeners separately.
        app.registerActivityLifecycleCallbacks(new ForegroundCallbacks());
    }

    public void addListener(StateListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    private class ForegroundCallbacks extends LifecycleLogger {
        /**
         * Number of currently started activities. Trace: start A makes 0→1 and notifies 1; start B
         * makes 2; stop A makes 1; stop B makes 1→0 and notifies 2.
         */
        AtomicInteger startedCount = new AtomicInteger();

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            super.onActivityCreated(activity, savedInstanceState);

            String packageName = null;
            if (activity.getClass().getPackage() != null) {
                packageName = activity.getClass().getPackage().getName();
            }
            // Classes without a package name keep their default configuration.
            if (TextUtils.isEmpty(packageName)) {
                return;
            }

            // The whitelist is a comma-separated string taken from the toggle's experiment
            // parameter; an empty value means no activity is localized here.
            String packageWhitelist = ApolloClient.queryToggle("gd_activity_locale_opt", false).getExperiment()
                    .getParam("activity_package_whitelist", "");
            if (TextUtils.isEmpty(packageWhitelist)) {
                return;
            }

            String[] packageList = packageWhitelist.split(",");
            for (String name : packageList) {
                if (TextUtils.isEmpty(name)) {
                    continue;
                }

                // Substring match: an entry "com.a" also matches package "com.abc.x". Only the
                // first matching entry is applied, then the loop stops.
                if (packageName.contains(name)) {
                    Context ctx = LanguageManager.getInstance().createLocalizedContext(activity);
                    if (ctx != null) {
                        Configuration configuration = ctx.getResources().getConfiguration();
                        Resources resources = activity.getResources();
                        // Copies the localized configuration onto the activity's own Resources so
                        // its later resource lookups use the chosen language; a null localized
                        // context leaves them unchanged.
                        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                    }
                    break;
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            super.onActivityResumed(activity);
            // Runs on every resume, so the stored reference points at the most recently resumed
            // activity without keeping it alive.
            getInstance().setCurrentActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            super.onActivityStarted(activity);
            if (startedCount.compareAndSet(0, 1)) {
                // 1：进入前台
                notifyListeners(1, activity);
            } else {
                startedCount.incrementAndGet();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            super.onActivityStopped(activity);
            if (startedCount.compareAndSet(1, 0)) {
                // 2：进入后台
                notifyListeners(2, activity);
            } else {
                startedCount.decrementAndGet();
            }
        }

    }

    public void setCurrentActivity(Activity activity) {
        synchronized (ActivityStateManager.class) {
            // Guarded by the class lock, which is separate from the lock on listeners.
            currentActivity = new WeakReference<>(activity);
        }
    }

    /**
     * Writes "<ClassName>.<step>" under the activity_lifecycle key on each callback except
     * destroy, so ANRCollect holds the latest lifecycle step.
     */
    public static class LifecycleLogger implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ANRCollect.setStatus("activity_lifecycle", activity.getClass().getSimpleName() + ".onCreated");
        }

        @Override
        public void onActivityStarted(Activity activity) {
            ANRCollect.setStatus("activity_lifecycle", activity.getClass().getSimpleName() + ".onStarted");
        }

        @Override
        public void onActivityResumed(Activity activity) {
            ANRCollect.setStatus("activity_lifecycle", activity.getClass().getSimpleName() + ".onResumed");
        }

        @Override
        public void onActivityPaused(Activity activity) {
            ANRCollect.setStatus("activity_lifecycle", activity.getClass().getSimpleName() + ".onPaused");
        }

        @Override
        public void onActivityStopped(Activity activity) {
            ANRCollect.setStatus("activity_lifecycle", activity.getClass().getSimpleName() + ".onStopped");
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            ANRCollect.setStatus("activity_lifecycle", activity.getClass().getSimpleName() + ".onSaveInstanceState");
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}

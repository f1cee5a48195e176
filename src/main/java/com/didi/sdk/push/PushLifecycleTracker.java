/*
 * Tracks whether any activity of the app is visible. Once register hooks the callbacks into an
 * Application, started activities are kept in a list. When the list goes from empty to non-empty
 * or back, ForegroundState.state is set and the listeners added through addListener are notified
 * with 1 or 0.
 */
package com.didi.sdk.push;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;

class PushLifecycleTracker {
    public interface ForegroundListener {
        void onStateChanged(int state);
    }

    public static PushLifecycleTracker getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Listeners stay here for the life of the instance, because this class never removes one.
     */
    private ArrayList<ForegroundListener> foregroundListeners = new ArrayList<ForegroundListener>();
    /**
     * Holds the activities between their onStart and onStop calls. When the list is empty, the app
     * is treated as in the background.
     */
    private ArrayList<Activity> activities = new ArrayList<Activity>();

    // 1 when the first activity starts, 0 when the last one stops
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityCallbacksAdapter() {
        @Override
        public void onActivityStarted(Activity activity) {
            // The emptiness check comes before the add, so only the first start notifies. For
            // example, A started and then B started gives one notification with 1.
            if (activities.isEmpty()) {
                notifyListeners(1);
            }
            activities.add(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The activity is removed first, so the stop that empties the list sends 0. A stop for
            // an activity that was never added, while the list is empty, sends 0 again.
            activities.remove(activity);
            if (activities.isEmpty()) {
                notifyListeners(0);
            }
        }
    };

    private void notifyListeners(int newState) {
        ForegroundState.state = newState;

        // An exception from one listener is swallowed, and the listeners after it still get this
        // change.
        ArrayList<ForegroundListener> snapshot;
        synchronized (foregroundListeners) {
            snapshot = new ArrayList<ForegroundListener>(foregroundListeners);
        }
        for (ForegroundListener foregroundListener : snapshot) {
            try {
                foregroundListener.onStateChanged(newState);
            } catch (Throwable throwable) {
            }
        }
    }

    void register(Application application) {
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    void addListener(ForegroundListener foregroundListener) {
        synchronized (foregroundListeners) {
            foregroundListeners.add(foregroundListener);
        }
    }

    private static class InstanceHolder {
        private static PushLifecycleTracker instance = new PushLifecycleTracker();

        static PushLifecycleTracker getInstance() {
            return instance;
        }
    }

    private PushLifecycleTracker() {
    }

    /**
     * Implements every callback as a no-op, so the anonymous subclass only needs to override start
     * and stop.
     */
    static class ActivityCallbacksAdapter implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }
    }
}

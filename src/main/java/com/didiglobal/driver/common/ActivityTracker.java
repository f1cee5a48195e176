/*
 * Tracks the app's activities from Application lifecycle callbacks and tells listeners when the
 * app enters or leaves the foreground. A single instance, registered once, counts starts against
 * stops and resumes against pauses. The app counts as started or resumed while the first count
 * exceeds the second, and listeners fire only when that state flips. A pause is not reported at
 * once: a check runs on the main thread 150 ms later and is dropped if another activity resumes
 * first. Created activities are also kept as weak references on a stack, used to find a current
 * activity and to signal when the last one is destroyed.
 */
package com.didiglobal.driver.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import app.callback.SpiStateDelegate;
import com.didichuxing.driver.sdk.DriverApplication;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Stack;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ActivityTracker {
    private static ActivityTracker instance = null;
    private Handler handler = null;

    private int startedCount = 0;
    private int stoppedCount = 0;

    private int resumedCount = 0;
    private int pausedCount = 0;

    private static boolean registered = false;

    private Set<OnStartedChangeListener> startedListeners = new HashSet<>();
    private Set<OnResumedChangeListener> resumedListeners = new HashSet<>();

    private Set<OnEmptyStackListener> emptyStackListeners = new HashSet<>();

    private Stack<WeakReference<Activity>> activityStack;

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new NoOpActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NotNull Activity activity, @Nullable Bundle savedInstanceState) {
            pushActivity(activity);
        }

        @Override
        public void onActivityDestroyed(@NotNull Activity activity) {
            popActivity(activity);
        }

        @Override
        public void onActivityStarted(@NotNull Activity activity) {
            // Notifies only on the transition. With 2 starts and 2 stops the app is not started;
            // the third start makes 3 > 2, so listeners get true once.
            boolean wasStarted = isStarted();
            ActivityTracker.this.startedCount++;
            if (!wasStarted && ActivityTracker.this.isStarted()) {
                notifyStartedListeners(true);
            }
        }

        @Override
        public void onActivityStopped(@NotNull Activity activity) {
            // A stop that brings stops level with starts (3 and 2 becoming 3 and 3) notifies false
            // and sets inBackground; any other stop clears inBackground.
            boolean wasStopped = isStopped();
            ActivityTracker.this.stoppedCount++;
            if (!wasStopped && ActivityTracker.this.isStopped()) {
                notifyStartedListeners(false);
                inBackground = true;
            } else {
                inBackground = false;
            }
        }

        @Override
        public void onActivityResumed(@NotNull Activity activity) {
            // The DriverApplication counter is raised on every resume and lowered on every pause.
            DriverApplication.getInstance().startedActivityCount++;
            currentActivity = new WeakReference<>(activity);
            // Removing the pending check means a pause followed by this resume within 150 ms never
            // reports background.
            ensureHandler().removeCallbacks(delayedCheck);
            boolean wasResumed = isResumed();
            ActivityTracker.this.resumedCount++;
            if (!wasResumed && ActivityTracker.this.isResumed()) {
                // Resumed listeners get false when the app comes back and true from the delayed
                // background check.
                notifyResumedListeners(false);
            }
        }

        @Override
        public void onActivityPaused(@NotNull Activity activity) {
            DriverApplication.getInstance().startedActivityCount--;
            // Sampled before the increment: if the app was already counted as paused, the check is
            // posted already cancelled and will not notify.
            boolean wasPaused = isPaused();
            ActivityTracker.this.pausedCount++;
            delayedCheck.postCheck(wasPaused);
        }
    };

    private WeakReference<Activity> currentActivity;
    private DelayedBackgroundCheck delayedCheck = new DelayedBackgroundCheck();

    private boolean inBackground = false;

    public static interface OnResumedChangeListener {
        public void onResumedChanged(boolean resumed);
    }

    public static interface OnStartedChangeListener {
        public void onStartedChanged(boolean started);
    }

    public static interface OnEmptyStackListener {
        public void onStackEmpty();
    }

    private ActivityTracker() {
    }

    /**
     * Listeners run while the tracker's lock is held, so a listener that blocks also blocks
     * pushes, pops and other notifications.
     */
    private synchronized void notifyResumedListeners(boolean wasInBackground) {
        for (OnResumedChangeListener l : resumedListeners) {
            l.onResumedChanged(wasInBackground);
        }
    }

    private synchronized void notifyStartedListeners(boolean resumed) {
        for (OnStartedChangeListener l : startedListeners) {
            l.onStartedChanged(resumed);
        }
        // SpiStateDelegate is reset only on entering the started state, not on leaving it.
        if (resumed) {
            SpiStateDelegate.getInstance().reset();
        }
    }

    private synchronized void pushActivity(Activity activity) {
        Log.i("ActivityManager", "当前入栈activity ===>>>" + activity.getClass().getSimpleName());
        ensureActivityStack();
        // An activity already on the stack is not added a second time.
        if (this.findActivityRef(activity) == null) {
            activityStack.add(new WeakReference<>(activity));
        }
    }

    private synchronized void popActivity(Activity activity) {
        Log.i("ActivityManager", "当前出栈activity ===>>>" + activity.getClass().getSimpleName());
        ensureActivityStack();
        WeakReference<Activity> reference;
        // Removes the first live reference to this activity, and the break stops the iterator from
        // being used after the stack has changed. Cleared references stay in place.
        for (Iterator<WeakReference<Activity>> iterator = activityStack.iterator(); iterator.hasNext(); ) {
            reference = iterator.next();
            if (reference != null && reference.get() != null && reference.get() == activity) {
                activityStack.remove(reference);
                break;
            }
        }
        // Fires whenever the stack ends up empty, even if the activity was not found in it.
        if (activityStack.isEmpty()) {
            for (OnEmptyStackListener l : emptyStackListeners) {
                l.onStackEmpty();
            }
        }
    }

    /**
     * Creates the single instance lazily under the class lock.
     */
    public static ActivityTracker getInstance() {
        synchronized (ActivityTracker.class) {
            if (instance == null) {
                instance = new ActivityTracker();
            }
            return instance;
        }
    }

    private Handler ensureHandler() {
        if (this.handler == null) {
            // Bound to the main looper, so the delayed check always runs on the main thread.
            this.handler = new Handler(Looper.getMainLooper());
        }
        return this.handler;
    }

    private void ensureActivityStack() {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
    }

    /**
     * Matches by identity; the callers here hold the tracker's lock.
     */
    private WeakReference<Activity> findActivityRef(Activity activity) {
        ensureActivityStack();
        WeakReference<Activity> ref2Activity;
        for (Iterator<WeakReference<Activity>> iterator = activityStack.iterator(); iterator.hasNext(); ) {
            ref2Activity = iterator.next();
            if (ref2Activity.get() != null && ref2Activity.get() == activity) {
                return ref2Activity;
            }
        }
        return null;
    }

    private synchronized Activity findTopActivity() {
        ensureActivityStack();
        if (this.activityStack == null || this.activityStack.isEmpty()) {
            return null;
        }

        WeakReference<Activity> reference = this.activityStack.lastElement();
        if (reference == null) {
            return null;
        }

        Activity activity = reference.get();
        // A dead or closing top entry is dropped, and the lookup goes back through
        // getCurrentActivity. That method falls into this one again while the tracked activity is
        // gone, removing one stale entry per call.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            this.activityStack.remove(reference);
            return getCurrentActivity();
        }

        return reference.get();
    }

    public boolean isStopped() {
        return !isStarted();
    }

    public boolean isStarted() {
        return this.startedCount > this.stoppedCount;
    }

    /** No tracked activity is started; read by reflection (flutter.appinfo.AppInfoProviderImpl). */
    public boolean isAppBackground() {
        return isStopped();
    }

    public synchronized void addEmptyStackListener(@NonNull OnEmptyStackListener l) {
        if (!emptyStackListeners.contains(l)) {
            emptyStackListeners.add(l);
        }
    }

    /**
     * Prefers the last resumed activity while it is still reachable, even if it has since paused
     * or finished. Only when that reference is empty does it fall back to the stack.
     */
    public Activity getCurrentActivity() {
        if (currentActivity != null && currentActivity.get() != null) {
            return currentActivity.get();
        }
        return findTopActivity();
    }

    /**
     * The flag is static, so only the first call registers the callbacks, whatever Application
     * later calls pass.
     */
    public synchronized void register(Application application) {
        if (registered) {
            return;
        }
        registered = true;
        application.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
    }

    public boolean isPaused() {
        return !isResumed();
    }

    public boolean isResumed() {
        return this.resumedCount > this.pausedCount;
    }

    // Reports the move to background only if still paused shortly after the pause
    private class DelayedBackgroundCheck implements Runnable {
        /**
         * One Runnable is reused for every pause, so each postCheck overwrites this flag for any
         * check still waiting.
         */
        private boolean cancelled = false;

        public void postCheck(boolean initialValue) {
            this.cancelled = initialValue;
            ensureHandler().postDelayed(this, 150L);
        }

        @Override
        public void run() {
            // Runs 150 ms after a pause and reports background only if no resume has removed it
            // and resumes still do not exceed pauses.
            if (!cancelled && isPaused()) {
                notifyResumedListeners(true);
            }
        }
    }

    public final static int DEFAULT_VALUE = 0;

    /** The live tracked activities, oldest first; read by reflection (app.trip.OrderHallCloser). */
    public synchronized java.util.List<Activity> getActivityStack() {
        ensureActivityStack();
        java.util.List<Activity> live = new java.util.ArrayList<>();
        for (WeakReference<Activity> ref : activityStack) {
            if (ref.get() != null) live.add(ref.get());
        }
        return live;
    }
}

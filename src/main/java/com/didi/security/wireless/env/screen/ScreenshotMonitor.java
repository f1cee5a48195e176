/*
 * Detects screenshots taken while the app's activities are visible, on API 34 and later, and keeps
 * the time of the last capture for reporting. init runs once per process, guarded by started, and
 * schedules startIfEnabled through AppUtils.runDelayed. Callbacks are registered only when
 * DateUtils2.host returns 1 for the screen_shot key and the DETECT_SCREEN_CAPTURE permission is
 * held. Each started activity then gets one capture callback, kept in the callbacks map and
 * removed on stop, with that work handed to the workers pool. A capture stores its timestamp and
 * calls SecurityManager.report, and getReportJson later returns that time, also measured from
 * startTime.
 */
package com.didi.security.wireless.env.screen;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.didi.security.utils.AppUtils;
import com.didi.security.utils.DateUtils2;
import com.didi.security.wireless.SecurityManager;

import java.util.WeakHashMap;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

@SuppressLint({"StaticFieldLeak", "SoonBlockedPrivateApi"})
public class ScreenshotMonitor {

    // Flips once from false to true in init, so later init calls do nothing; no code shown resets
    // it.
    private AtomicBoolean started = new AtomicBoolean(false);
    private Context context;

    // Pool passed to AppUtils.execute for registration and unregistration work; a single thread
    // runs these tasks in submission order, and the callbacks map is locked as well.
    ExecutorService workers = Executors.newSingleThreadExecutor();
    // Set once in init and used by getReportJson as the base for Screenshot2StartTime.
    private static long startTime;
    // Single thread on which the platform delivers onScreenCaptured, so captures are handled one
    // at a time.
    private final Executor callbackExecutor = Executors.newSingleThreadExecutor();
    // Maps each activity to the exact callback registered on it; the same instance must be handed
    // back to unregister, and weak keys let a finished activity be collected.
    private final WeakHashMap<Activity, Activity.ScreenCaptureCallback> callbacks = new WeakHashMap<>();
    private final BlockingDeque<String> recentEvents = new LinkedBlockingDeque<>(10);
    // Stays 0 until the first capture; getReportJson reads 0 as no screenshot.
    private volatile long screenshotTime = 0;


    // Bridges the platform callback to a CaptureListener, stamping each capture with
    // System.currentTimeMillis at the moment it is delivered.
    @Keep
    @SuppressLint("MissingPermission")
    @RequiresApi(34)
    class DDScreenCaptureCallback implements Activity.ScreenCaptureCallback {
        private CaptureListener listener;

        public DDScreenCaptureCallback(CaptureListener listener) {
            this.listener = listener;
        }

        @Keep
        @Override
        public void onScreenCaptured() {
            if (listener != null) {
                listener.onCaptured(System.currentTimeMillis());
            }
        }
    }

    // Receives the capture time in epoch milliseconds; registerCallback's implementation forwards
    // it to recordScreenshotTime.
    interface CaptureListener {
        void onCaptured(long timestamp);
    }

    // The holder class is initialized on first call, and the JVM runs that initialization once
    // even under concurrent calls.
    public static ScreenshotMonitor getInstance() {
        return ScreenshotMonitor.ScreenshotMonitorHolder.get();
    }

    // A null context returns before started is set, so a later call can still start monitoring.
    // Errors are swallowed, and because started is already true by then, a failed init is never
    // retried.
    public static void init(Context context) {
        if (context == null) return;
        try {
            if (getInstance().started.compareAndSet(false, true)) {
                getInstance().context = context;
                startTime = System.currentTimeMillis();
                Application app = null;
                // Uses the context itself if it is an Application, otherwise its application
                // context; if neither is one, app stays null and is passed on unchanged.
                if (context instanceof Application) {
                    app = (Application) context;
                } else {
                    Context appCtx = context.getApplicationContext();
                    if (appCtx instanceof Application) {
                        app = (Application) appCtx;
                    }
                }
                Application finalApp = app;
                // finalApp exists because the lambda needs an effectively final variable.
                AppUtils.runDelayed(() -> startAfterDelay(finalApp), 3L);
            }
        } catch (Throwable ignored) {
        }
    }

    private static void startAfterDelay(Application app) {
        getInstance().startIfEnabled(app);
    }

    // Proceeds only when DateUtils2.host returns exactly 1 for the screen_shot key, with 0 as the
    // fallback argument, and the device runs API 34 or newer.
    private void startIfEnabled(Application application) {
        int enabled = DateUtils2.host("wsg_screenshot_noti_enabled", "screen_shot", 0);
        if (1 == enabled && Build.VERSION.SDK_INT >= 34) {
            getInstance().registerLifecycleCallbacks(application);
        }
    }

    @SuppressLint("MissingPermission")
    private void registerLifecycleCallbacks(Application application) {

        // Checked again because the calls below use API 34 members; without the permission nothing
        // is registered at all.
        if (Build.VERSION.SDK_INT < 34) {
            return;
        }
        if (!AppUtils.hasPermission(application, Manifest.permission.DETECT_SCREEN_CAPTURE)) {
            return;
        }
        // The activity already in front started before these lifecycle callbacks existed, so it is
        // registered directly or it would go unwatched until its next start.
        AppUtils.execute(getInstance().workers, this::registerCurrentActivity);
        if (application != null) {
            Application.ActivityLifecycleCallbacks compact = new Application.ActivityLifecycleCallbacks() {

                private void registerOnStart(@NonNull Activity activity) {
                    ScreenshotMonitor.this.registerCallback(activity);
                }

                private void unregisterOnStop(@NonNull Activity activity) {
                    ScreenshotMonitor.this.unregisterCallback(activity);
                }

                @Override
                public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

                }

                @Override
                public void onActivityStarted(@NonNull Activity activity) {
                    // Each visible activity holds a callback from onStart until onStop; the
                    // registration runs on the workers pool, not on the main thread.
                    AppUtils.execute(getInstance().workers, () -> this.registerOnStart(activity));
                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) {

                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {

                }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {
                    AppUtils.execute(getInstance().workers, () -> this.unregisterOnStop(activity));
                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {

                }
            };
            application.registerActivityLifecycleCallbacks(compact);
        }
    }

    private void registerCurrentActivity() {
        Activity current = AppUtils.currentActivity();
        if (current != null) {
            registerCallback(current);
        }
    }

    // A callback object is built on every call but stored and registered only if the activity has
    // none, so repeated starts never register twice. The check and the platform call share the
    // callbacks lock. Errors, such as a permission refusal, are swallowed.
    @SuppressLint("MissingPermission")
    private void registerCallback(Activity activity) {
        try {
            if (Build.VERSION.SDK_INT >= 34 && activity != null) {
                DDScreenCaptureCallback callback = new DDScreenCaptureCallback(new CaptureListener() {
                    @Override
                    public void onCaptured(long timestamp) {
                        recordScreenshotTime(timestamp);
                    }
                });

                synchronized (callbacks) {
                    if (!callbacks.containsKey(activity)) {
                        callbacks.put(activity, callback);
                        activity.registerScreenCaptureCallback(callbackExecutor, callback);
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }


    // Hands the stored callback back to the platform before dropping the map entry; an activity
    // without an entry is ignored.
    @SuppressLint("MissingPermission")
    private void unregisterCallback(Activity activity) {
        try {
            if (Build.VERSION.SDK_INT >= 34 && activity != null) {
                synchronized (callbacks) {
                    if (callbacks.containsKey(activity)) {
                        activity.unregisterScreenCaptureCallback(CallbackCaster.toScreenCaptureCallback(callbacks.get(activity)));
                        callbacks.remove(activity);
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }

    // Overwrites any earlier time, so only the latest capture is kept, then reports with the
    // screen_shot tag and an empty payload; runs on callbackExecutor.
    private void recordScreenshotTime(long timestamp) {
        this.screenshotTime = timestamp;
        SecurityManager.report("screen_shot", "");
    }

    // Example: startTime 1000 and a capture at 4500 give ScreenshotTime 4500 and
    // Screenshot2StartTime 3500; with no capture both are 0. A failed put leaves a partial object.
    public String getReportJson() {
        JSONObject status = new JSONObject();
        try {
            status.put("ScreenshotTime", this.screenshotTime);
            status.put("Screenshot2StartTime", screenshotTime > 0 ? screenshotTime - startTime : 0L);
        } catch (Exception ignored) {
        }
        return status.toString();
    }


    private ScreenshotMonitor() {
    }

    private static class ScreenshotMonitorHolder {
        private static final ScreenshotMonitor INSTANCE = new ScreenshotMonitor();

        static ScreenshotMonitor get() {
            return INSTANCE;
        }
    }
}

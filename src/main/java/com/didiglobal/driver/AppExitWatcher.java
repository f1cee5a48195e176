/*
 * Init job "AppExitWatcher": from Android 11 the system keeps why each earlier run of the app
 * ended. On start the ends not yet reported (newer than the last one reported) are tracked as
 * analytics events with their reason, status and time.
 */
package com.didiglobal.driver;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.didichuxing.driver.sdk.LifecycleHost;
import com.didiglobal.driver.core.init.InitJob;
import com.didiglobal.driver.core.init.InitThread;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import serviceannotation.ServiceAlias;

/**
 * Runs as an init job and keeps the timestamp of the newest reported exit in its own preferences
 * file, so exits already sent are skipped on later launches.
 */
@ServiceAlias
public class AppExitWatcher extends InitJob {

    private static final String PREFS = "app_exit_watcher";
    private static final String KEY_LAST = "last_reported_exit";

    @Override
    public String getName() {
        return "AppExitWatcher";
    }

    @Override
    public InitThread getThread() {
        // Asks for the asynchronous init thread, because the work below reads the system's exit
        // history and preferences.
        return InitThread.ASYNC;
    }

    @Override
    public void execute(LifecycleHost sdkContext) {
        // getHistoricalProcessExitReasons exists only from API 30 (R), so older devices report
        // nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return;
        }
        Context context = sdkContext.getApplication();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // This is 0 on the first run, so every exit the system still holds is reported then.
        long lastReported = prefs.getLong(KEY_LAST, 0L);
        long newest = lastReported;
        // The package name with pid 0 and a maximum of 0 asks for every recorded exit of all this
        // app's processes.
        List<ApplicationExitInfo> exits = manager.getHistoricalProcessExitReasons(context.getPackageName(), 0, 0);
        for (ApplicationExitInfo exit : exits) {
            // For example, with 1000 stored and exits at 900, 1200 and 1500, only 1200 and 1500
            // are tracked, and 1500 is saved.
            if (exit.getTimestamp() <= lastReported) {
                continue;
            }
            Map<String, Object> attrs = new HashMap<>();
            attrs.put("reason", exit.getReason());
            attrs.put("status", exit.getStatus());
            attrs.put("importance", exit.getImportance());
            attrs.put("process", exit.getProcessName());
            attrs.put("description", exit.getDescription());
            attrs.put("timestamp", exit.getTimestamp());
            OmegaSDKAdapter.trackEvent("tech_driver_app_exit_info", attrs);
            newest = Math.max(newest, exit.getTimestamp());
        }
        // Preferences are written only when a newer exit was reported.
        if (newest != lastReported) {
            prefs.edit().putLong(KEY_LAST, newest).apply();
        }
    }
}

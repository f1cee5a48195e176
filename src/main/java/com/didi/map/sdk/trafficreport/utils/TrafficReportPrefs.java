/*
 * Holds one process-wide SharedPreferences file for traffic report settings. It is created lazily
 * through double-checked locking on a volatile instance.
 */
package com.didi.map.sdk.trafficreport.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.didiglobal.driver.core.support.util.hook.SharedPreferencesHookUtils;

public class TrafficReportPrefs {
    private static final String FILE_NAME = "global_traffic_report_pref";
    private SharedPreferences prefs;
    private volatile static TrafficReportPrefs instance;

    private TrafficReportPrefs(Context context) {
        if (context != null) {
            // The application context is used, so the singleton does not hold on to an Activity.
            prefs = SharedPreferencesHookUtils.openPreferences(context.getApplicationContext(),
                    FILE_NAME, Context.MODE_PRIVATE);
        }
    }

    public static TrafficReportPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (TrafficReportPrefs.class) {
                if (instance == null) {
                    // Only the first caller's context is used; a null context then leaves prefs
                    // null for the whole process.
                    instance = new TrafficReportPrefs(context);
                }
            }
        }
        return instance;
    }
}

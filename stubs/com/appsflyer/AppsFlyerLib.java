/*
 * Stand-in for the AppsFlyer attribution SDK (com.appsflyer.AppsFlyerLib; not served by the
 * registries reached here). Written from its callers: getInstance() gives the one SDK object,
 * start(context) starts it, logEvent(...) records an in-app event, getAppsFlyerUID(context) is
 * this install's id. No attribution server is reached: events only go to the log, and the id is a
 * random one kept in the app's preferences for the life of the install.
 */
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public final class AppsFlyerLib {
    private static final String TAG = "AppsFlyerLib";
    private static final String PREFS = "appsflyer_standin";
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private volatile boolean started;

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void start(Context context) {
        started = true;
        Log.i(TAG, "started for " + getAppsFlyerUID(context));
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i(TAG, "event " + eventName + " " + eventValues + (started ? "" : " (not started)"));
    }

    public String getAppsFlyerUID(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            prefs.edit().putString("uid", uid).apply();
        }
        return uid;
    }
}

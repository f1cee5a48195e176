/*
 * Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics; only
 * firebase-messaging is served by the registries reached here). Written from its callers:
 * getInstance(context) gives the one instance, logEvent(name, params) records an event, and
 * getAppInstanceId() yields this install's id to the success listeners added to it. No analytics
 * server is reached: events only go to the log, and the id is a random one kept in the app's
 * preferences for the life of the install.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import java.util.UUID;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static final String PREFS = "firebase_analytics_standin";
    private static volatile FirebaseAnalytics instance;

    private final Context context;

    private FirebaseAnalytics(Context context) {
        this.context = context;
    }

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            synchronized (FirebaseAnalytics.class) {
                if (instance == null) {
                    instance = new FirebaseAnalytics(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i(TAG, "event " + name + " " + params);
    }

    public AppInstanceIdTask getAppInstanceId() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("app_instance_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("app_instance_id", id).apply();
        }
        return new AppInstanceIdTask(id);
    }

    /** The answer to getAppInstanceId(): it has already succeeded, so listeners run at once. */
    public static final class AppInstanceIdTask {
        private final String result;

        AppInstanceIdTask(String result) {
            this.result = result;
        }

        public AppInstanceIdTask addOnSuccessListener(OnSuccessListener listener) {
            listener.onSuccess(result);
            return this;
        }
    }

    public interface OnSuccessListener {
        void onSuccess(String result);
    }
}

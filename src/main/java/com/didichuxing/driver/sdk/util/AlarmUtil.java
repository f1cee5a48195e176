/*
 * Static entry point that forwards cancelAlarm to a single AlarmCanceller. That instance is
 * created lazily, under the class lock, on first use.
 */
package com.didichuxing.driver.sdk.util;

import android.app.PendingIntent;
import android.content.Context;

public final class AlarmUtil {
    private static volatile AlarmCanceller instance = null;

    private AlarmUtil() {
    }

    public static void cancelAlarm(Context context, PendingIntent pendingIntent) {
        AlarmUtil.getInstance().cancel(context, pendingIntent);
    }

    /**
     * synchronized makes concurrent first calls create only one instance.
     */
    private static synchronized AlarmCanceller getInstance() {
        if (instance == null) {
            instance = new AlarmCanceller();
        }
        return instance;
    }
}

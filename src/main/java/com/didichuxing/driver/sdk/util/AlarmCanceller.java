/*
 * Cancels the system AlarmManager alarms registered for a PendingIntent. It does nothing for a
 * null context, a null intent or a missing service, and it swallows any exception the cancel
 * throws.
 */
package com.didichuxing.driver.sdk.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

class AlarmCanceller {
    public void cancel(Context context, PendingIntent pendingIntent) {

        if (context == null || pendingIntent == null) {
            return;
        }

        try {
            AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (manager == null) {
                return;
            }

            manager.cancel(pendingIntent);
        } catch (Exception e) {

        }
    }
}

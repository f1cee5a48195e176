/*
 * Two static helpers: one clears the notification with id 0 from the system NotificationManager,
 * the other asks PushManager to send the show_online action tag over the push connection.
 */
package com.didiglobal.driver.core.sdk.push;

import android.app.NotificationManager;
import android.content.Context;

import com.didichuxing.driver.sdk.DriverApplication;

public class PushNotifications {
    public static void cancelNotification() {
        NotificationManager notificationManager = (NotificationManager) DriverApplication.getInstance().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(0);
    }

    public static void showOnlineNotification() {
        PushManager.getInstance(DriverApplication.getInstance().getApplicationContext()).sendPushTag("show_online");
    }
}

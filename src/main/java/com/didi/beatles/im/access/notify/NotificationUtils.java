/*
 * The app's notification permission as the IM pages see it: whether the user lets the app post
 * notifications (answered through a callback), and the system settings page where it is changed.
 */
package com.didi.beatles.im.access.notify;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

public final class NotificationUtils {

    public interface OnIMNotificationEnableCallback {
        void onNotificationEnabled(boolean enable);
    }

    private NotificationUtils() {
    }

    public static void isNotificationEnabled(Context context, OnIMNotificationEnableCallback callback) {
        if (context == null || callback == null) {
            return;
        }
        callback.onNotificationEnabled(NotificationManagerCompat.from(context).areNotificationsEnabled());
    }

    public static void openNotificationSettings(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no settings page on this device
        }
    }
}

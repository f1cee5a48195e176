/*
 * Posts system notifications from anywhere in the app through a lazily created singleton. The
 * three send overloads each fill in a null or empty default and end in postNotification, which
 * hands the build work to ScheduleHelper. That task builds a notification whose tap opens
 * StartActivity, carrying the optional Uri as data and the Bundle as extras. A static counter
 * supplies each notification's id and is bumped after every post, so successive notifications
 * appear side by side rather than replacing each other.
 */
package com.didiglobal.driver.core.support.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didichuxing.driver.sdk.sched.ScheduleHelper;
import com.didiglobal.driver.core.R;
import com.didiglobal.driver.core.gsui.main.StartActivity;
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil;
import com.didiglobal.driver.core.ui.NotificationHelper;

import util.StringUtils2;

/**
 * 通知管理类
 */
public class NotificationUtil {

    String channelId = "channel_1";


    /**
     * Starts at 0 and is shared by all callers. It is read and incremented only inside the
     * scheduled task.
     */
    private static int notificationId;
    static public String TAG = "NotificationUtil";

    static int getNotificationId() {
        return notificationId;
    }

    static void setNotificationId(int notificationId) {
        NotificationUtil.notificationId = notificationId;
    }

    public static NotificationUtil getInstance() {
        return SingletonHolder.instance;
    }

    private NotificationUtil() {
    }

    /**
     * The holder class is loaded on the first getInstance call, which is when the single instance
     * is created.
     */
    public static final class SingletonHolder {

        static final NotificationUtil instance = new NotificationUtil();
    }


    public void sendNotification(final String message) {
        sendNotificationWithUri(message, null);
    }

    public void sendNotificationWithUri(final String message, Uri uri) {
        sendNotificationWithExtras(message, uri, null);
    }

    public void sendNotificationWithExtras(final String message, Uri uri, Bundle bundle) {
        // The empty title makes postNotification fall back to the default push title string.
        postNotification("", message, uri, bundle);
    }


    /**
     * 显示通知
     */
    public void postNotification(final String title, final String message, final Uri uri, final Bundle bundle) {
        try {
            ScheduleHelper.getInstance().execute(new Runnable() {

                @Override
                public void run() {
                    Context context = DriverApplication.getInstance().getApplication();
                    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // Without a NotificationManager nothing is posted and the id counter is left
                    // unchanged.
                    if (manager == null) {
                        return;
                    }
                    String CHANNEL_ID = NotificationHelper.getInstance().getChannelId();

                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context,CHANNEL_ID);
                    notificationBuilder.setTicker(message);
                    notificationBuilder.setContentTitle(TextUtils.isEmpty(title) ? StringUtils2.getString(R.string.push_notification_title) : title);
                    notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
                    notificationBuilder.setAutoCancel(true);
                    notificationBuilder.setSmallIcon(com.didiglobal.resource.R.drawable.ic_notification);
                    notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));


                    Intent intent;
                    intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.setClass(context, StartActivity.class);
                    // The MAIN action and LAUNCHER category together with RESET_TASK_IF_NEEDED
                    // make the tap open the app like its launcher icon. NEW_TASK is needed because
                    // the launch does not come from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);


                    if (uri != null) {
                        intent.setData(uri);
                    }
                    if (bundle != null) {
                        intent.putExtras(bundle);
                    }

                    // Every post uses its notification id as request code with FLAG_UPDATE_CURRENT,
                    // so each notification keeps its own PendingIntent and extras. FLAG_IMMUTABLE
                    // is mandatory from Android 12.
                    PendingIntent pendingIntent = AssitHookUtil.getPendingIntent_Activity(
                            context, NotificationUtil.getNotificationId(), intent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    notificationBuilder.setContentIntent(pendingIntent);

                    notificationBuilder.setDefaults(Notification.DEFAULT_ALL);

                    Notification notification = notificationBuilder.build();
                    // The current id is used and then incremented; for example, the first post
                    // uses 0 and leaves 1 for the next.
                    manager.notify(NotificationUtil.getNotificationId(), notification );
                    setNotificationId(getNotificationId()+1);
                }
            });
        } catch (Throwable e) {
            DriverLogger.getInstance().logLocation("send notification error:" + e.getMessage());
        }
    }
}

/*
 * Builds low-priority notifications that open the launcher activity, with optional extras.
 * buildNotification first calls initChannel. On Android O and above, initChannel creates a channel
 * from a three-item string array (id, name, description) and stores the id in channelId, which the
 * builder then uses. The single instance comes from a holder class, so all callers share one
 * channelId.
 */
package com.didiglobal.driver.core.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.didi.beatles.im.access.notify.NotifyChannelHelper;
import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didiglobal.driver.core.R;
import com.didiglobal.driver.core.gsui.main.StartActivity;
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil;

import util.StringUtils2;

public class NotificationHelper {

    /**
     * Replaced by initChannel. It becomes empty below Android O or when the array does not hold
     * exactly three items.
     */
    private String channelId = "channel_1";

    public static final int CHANNEL_ARRAY_RES = R.array.notification_channel_push;

    private NotificationHelper() {
    }

    /**
     * Class initialization creates INSTANCE once, when getInstance first touches this holder.
     */
    private static final class InstanceHolder {
        static final NotificationHelper INSTANCE = new NotificationHelper();
    }

    /**
     * 获取单例
     */
    public static NotificationHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 创建 notification channel
     *
     * @return 通道 id
     */
    private String createChannel(int channelRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    DriverApplication.getInstance().getApplicationContext().getSystemService(NotificationManager.class);
            Resources resources = DriverApplication.getInstance().getApplicationContext().getResources();
            String[] channel = resources.getStringArray(channelRes);
            // The array order is id, name, description; any other length creates nothing and
            // returns an empty id. The id is returned even when the manager is null.
            if (channel.length == 3) {
                if (notificationManager != null) {
                    DriverLogger.getInstance().debug("NOTIFICATION-设置NotificationChannel");
                    NotifyChannelHelper.prepare();
                    NotificationChannel notificationChannel =
                            new NotificationChannel(channel[0],
                                    channel[1],
                                    NotificationManager.IMPORTANCE_LOW);
                    notificationChannel.setDescription(channel[2]);
                    notificationChannel.setShowBadge(false);
                    notificationManager.createNotificationChannel(notificationChannel);
                }

                return channel[0];
            }
        }
        return "";
    }

    public Notification buildNotification(String title, String description, Bundle extras) {
        try {
            Context mContext = DriverApplication.getInstance().getApplicationContext();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setClass(mContext, StartActivity.class);
            // NEW_TASK is required because the activity is started from the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            if (extras != null) {
                intent.putExtras(extras);
            }
            initChannel();
            // A distinct request code per notification keeps each notification's extras on its
            // own pending intent.
            PendingIntent contentIntent = AssitHookUtil.getPendingIntent_Activity(mContext, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, this.channelId);
            builder
                    .setContentIntent(contentIntent)
                    .setContentTitle(title == null ? mContext.getResources().getString(R.string.push_notification_title) : title);

            // A non-empty description fills the expanded text, the ticker and the collapsed text.
            if (!StringUtils2.isEmpty(description)) {
                builder.setStyle(new NotificationCompat.BigTextStyle().bigText(description));
                builder.setTicker(description);
                builder.setContentText(description);
            }
            builder.setSmallIcon(com.didiglobal.resource.R.drawable.ic_notification);
            builder.setPriority(Notification.PRIORITY_LOW);
            builder.setAutoCancel(true);

            return builder.build();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getChannelId() {
        return this.channelId;
    }


    /**
     * Public, and also called by buildNotification every time, so the channel exists before each
     * build.
     */
    public void initChannel() {
        this.channelId = createChannel(CHANNEL_ARRAY_RES);
    }
}

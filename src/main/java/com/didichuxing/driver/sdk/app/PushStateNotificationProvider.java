/*
 * The NotificationServiceProvider the service table registers: keeps the push service in the
 * foreground with one notification whose text tells the connection state (connecting, online,
 * offline). Each update re-posts the same notification id, so the shown text follows the state.
 */
package com.didichuxing.driver.sdk.app;

import android.app.Notification;
import android.app.Service;

import com.didiglobal.driver.core.R;
import com.didiglobal.driver.core.ui.NotificationHelper;

public class PushStateNotificationProvider implements NotificationServiceProvider {

    static final int NOTIFICATION_ID = 0x7055;

    @Override
    public void updateState(Service service, State state) {
        int text;
        switch (state) {
            case ONLINE:
                text = R.string.push_state_online;
                break;
            case OFFLINE:
                text = R.string.push_state_offline;
                break;
            default:
                text = R.string.push_state_connecting;
                break;
        }
        Notification notification = NotificationHelper.getInstance().buildNotification(null, service.getString(text), null);
        if (notification != null) {
            service.startForeground(NOTIFICATION_ID, notification);
        }
    }
}

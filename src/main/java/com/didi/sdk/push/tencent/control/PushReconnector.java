/*
 * Restarts the push service on a five-minute timer while the timer is armed, using two static
 * flags shared by all callers. stopReconnect arms the loop and posts the first check. Each check
 * starts the service with the last start parameters if the system no longer lists it as running,
 * then posts itself again. startReconnect sets the suspended flag and removes the pending check,
 * which ends the loop.
 */
package com.didi.sdk.push.tencent.control;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;

import com.didi.sdk.util.ThreadUtils;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloToggle2;
import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.push.PushClient;
import com.didichuxing.driver.sdk.sched.ScheduleHelper;
import com.didiglobal.lambo.TraceFactory;

import java.util.List;

public final class PushReconnector {

    /**
     * stopped blocks a second arming while the loop is live; suspended makes a pending check
     * return without posting another.
     */
    private static boolean stopped, suspended;

    private PushReconnector() {

    }

    private static Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            // With the remote toggle on, the check runs on the ScheduleHelper executor instead of
            // the thread ThreadUtils posts to.
            if (isReconnectThreadEnabled()) {
                ScheduleHelper.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        reconnect();
                    }
                });
            } else {
                reconnect();
            }
        }
    };

    /**
     * Cached toggle value, null until first read; after that, toggle changes are not seen in this
     * process.
     */
    private static Boolean apolloReconnectEnabled = null;

    public static synchronized void startReconnect(Context context) {
        suspended = true;
        stopped = false;
        ThreadUtils.removeCallbacks(reconnectTask);
    }

    public static synchronized void stopReconnect(Context context) {
        // Repeated calls while armed return here, so they post no duplicate checks.
        if (stopped) {
            return;
        }

        stopped = true;
        suspended = false;
        // 5 * 60 * 1000 = 300000 ms, five minutes.
        ThreadUtils.postDelayed(reconnectTask, 5 * 60 * 1000);
    }

    public static Boolean isReconnectThreadEnabled() {
        if (null != apolloReconnectEnabled) {
            return apolloReconnectEnabled;
        }

        ApolloToggle2 toggle = ApolloClient.getToggle("global_driver_push_reconnect_thread");
        // A missing toggle counts as off.
        apolloReconnectEnabled = (null != toggle && toggle.allow());
        return apolloReconnectEnabled;
    }

    // Restarts the push service when it is no longer running, then schedules the next check.
    public static void reconnect() {

        // Returning without posting ends the loop until stopReconnect arms it again.
        if (suspended) {
            return;
        }

        final DriverApplication application = DriverApplication.getInstance();
        if (!isServiceRunning(application)) {

            Bundle bundle = new Bundle();
            TraceFactory.newSpan("push").logLowPrioritySimple("push断联-重连逻辑");

            bundle.putSerializable("conn_param",
                    PushConnManager.PushService.lastParam);
            PushClient.getInstance().startPushService(application, bundle);
        }

        synchronized (PushReconnector.class) {
            ThreadUtils.removeCallbacks(reconnectTask);
            ThreadUtils.postDelayed(reconnectTask, 5 * 60 * 1000);
        }
    }

    private static boolean isServiceRunning(Context context) {
        ActivityManager stub = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // No activity manager or an empty service list both count as not running, so the check
        // then starts the service.
        if (null == stub) {
            return false;
        }

        List<ActivityManager.RunningServiceInfo> list = stub.getRunningServices(Integer.MAX_VALUE);

        if (null == list || list.isEmpty()) {
            return false;
        }

        for (ActivityManager.RunningServiceInfo service : list) {
            if ((null != service) && (null != service.service)
                    && PushConnManager.PushService.class.getName().equalsIgnoreCase(service.service.getClassName())) {
                return true;
            }
        }

        return false;
    }
}

/*
 * Lifecycle module that connects push delivery to the app. On create it hands startPush to
 * ScheduleHelper. startPush sets the PushLog level, registers a connection listener that
 * rebroadcasts each state code inside the app, and registers every ReceiveListener found through
 * ServiceLoader with DPushManager. On terminate it removes that connection listener and
 * unregisters the discovered listeners. Both callbacks return at once unless the host reports
 * itself debuggable.
 */
package com.didichuxing.driver.sdk.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.didi.sdk.dpush.DPushManager;
import com.didi.sdk.dpush.ReceiveListener;
import com.didi.sdk.push.PushLog;
import com.didi.sdk.tpush.contrl.TpushController;
import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.DriverLifecycleAdapter;
import com.didichuxing.driver.sdk.LifecycleHost;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didichuxing.driver.sdk.sched.ScheduleHelper;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.squareup.wire.Wire;

import connection.ConnectionStateListener;
import serviceannotation.ServiceAlias;

@ServiceAlias
public final class PushModule extends DriverLifecycleAdapter {

    private static final ThreadLocal<Wire> wireThreadLocal = new ThreadLocal<>();

    /**
     * Set inside startPush on the scheduler's thread and read in onTerminate. It stays null if
     * startPush never ran, and onTerminate then skips the removal.
     */
    private ConnectionStateListener connectionListener;

    static void runStartPush(PushModule module, LifecycleHost host) {
        module.startPush(host);
    }

    private void startPush(final LifecycleHost host) {
        PushLog.setLevel(4);
        TpushController.getInstance().addConnectionListener(connectionListener = new ConnectionStateListener() {
            @Override
            public void onConnectionStateChanged(int code) {
                try {
                    final Context context = DriverApplication.getInstance();
                    // setPackage limits delivery to receivers in this app; the raw state code
                    // travels in the "code" extra.
                    context.sendBroadcast(new Intent()
                            .setAction("com.didichuxing.driver.sdk.push.intent.action.CONNECTION_STATE_CHANGE")
                            .setPackage(context.getPackageName())
                            .putExtra("code", code));
                } catch (Exception e) {
                    // A failed broadcast is logged rather than thrown, so no exception escapes
                    // into the push controller's callback.
                    DriverLogger.getInstance().logMessage(Log.getStackTraceString(e));
                }
            }
        });

        // Any ReceiveListener that ServiceLoader can discover is registered here, so adding a
        // receiver needs no change to this loop.
        for (final ReceiveListener listener : ServiceLoader.create(ReceiveListener.class)) {
            DPushManager.getInstance().register(listener);
        }
    }



    @Override
    public void onCreate(final LifecycleHost host) {
        if (!host.isDebuggable()) {
            return;
        }

        final ScheduleHelper scheduleHelper = ScheduleHelper.getInstance();
        // Registration is handed to ScheduleHelper, so whether it has finished when onCreate
        // returns depends on that scheduler.
        scheduleHelper.execute(new Runnable() {
            @Override
            public void run() {
                runStartPush(PushModule.this, host);
            }
        });
    }

    @Override
    public void onTerminate(final LifecycleHost host) {
        if (!host.isDebuggable()) {
            return;
        }

        if (connectionListener != null) {
            TpushController.getInstance().removeConnectionListener(connectionListener);
        }

        for (final ReceiveListener listener : ServiceLoader.create(ReceiveListener.class)) {
            DPushManager.getInstance().unregister(listener);
        }
    }
}

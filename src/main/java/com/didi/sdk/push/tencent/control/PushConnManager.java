/*
 * Runs the push connection as an Android service, driven by the action string inside a parameter
 * object passed in the "conn_param" extra. A start action saves that object in a static field and
 * arms or suspends PushReconnector's restart check according to its offline flag. It then starts
 * the push controller on a background executor if the controller is not connected, and sets the
 * notification state. Other actions stop the service or only change the notification state, and
 * destroying the service stops the controller.
 */
package com.didi.sdk.push.tencent.control;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.facade.LocaleInfoProxy;
import app.facade.LocationServiceProxy;
import app.facade.TerminalInfoProxy;

import com.didi.sdk.tpush.contrl.TpushController;
import com.didichuxing.driver.sdk.app.NotificationServiceDelegate;
import com.didichuxing.driver.sdk.app.NotificationServiceProvider;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didichuxing.driver.sdk.sched.ScheduleHelper;
import com.garvidor.didi.util.SessionUtil;
import sdk.request.RequestParams;
import sdk.request.RequestTag;

import java.io.Serializable;

public class PushConnManager {

    public static class PushService extends Service {
        /**
         * Last object received with the start action; static so PushReconnector can resend it when
         * it restarts this service. It stays null until a start action arrives.
         */
        public static Serializable lastParam;

        private boolean offline;

        @Override
        @Nullable
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public void onCreate() {
            super.onCreate();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            try {
                // Leaves the foreground before stopping the controller; an exception from either
                // step is printed and swallowed.
                stopForeground(true);
                TpushController.getInstance().stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // Only flags 0 or START_FLAG_RETRY pass, so for example a redelivered intent with
            // START_FLAG_REDELIVERY is dropped.
            if (intent == null || !(flags == 0 || flags == START_FLAG_RETRY)) {
                return START_NOT_STICKY;
            }
            // A missing extra gives null and is ignored below; an extra of another Serializable
            // type makes this cast throw.
            final PushConnParam param = (PushConnParam) intent.getSerializableExtra("conn_param");
            if (param == null) {
                return START_NOT_STICKY;
            }
            String action = param.getAction();
            if ("start_push".equalsIgnoreCase(action)) {
                lastParam = param;
                offline = param.isOffline();
                // Online: stopReconnect arms the restart check five minutes out, unless it is
                // already armed. Offline: startReconnect suspends the check and removes any
                // pending one.
                if (!offline) {
                    PushReconnector.stopReconnect(this);
                } else {
                    PushReconnector.startReconnect(this);
                }

                // Repeated start actions do not reconnect while the controller reports a
                // connection.
                if (!TpushController.getInstance().isConnected()) {
                    startPush(param);
                }

                // Shown as connecting even when no new start was made; the show_online and
                // show_retry actions switch it later.
                NotificationServiceDelegate.getInstance().updateState(this, NotificationServiceProvider.State.CONNECTING);
            } else if ("stop_push".equalsIgnoreCase(action)) {
                // Suspends the restart check first, so reconnect() does not start the service
                // again after stopSelf.
                PushReconnector.startReconnect(this);
                stopForeground(true);
                stopSelf();
            } else if ("show_online".equalsIgnoreCase(action)) {
                NotificationServiceDelegate.getInstance().updateState(this, NotificationServiceProvider.State.ONLINE);
            } else if ("show_retry".equalsIgnoreCase(action)) {
                NotificationServiceDelegate.getInstance().updateState(this, NotificationServiceProvider.State.OFFLINE);
            }
            // Never sticky, so the system does not recreate the service after a kill; restarts
            // come only from PushReconnector's check while it is armed.
            return Service.START_NOT_STICKY;
        }


        private void startPush(final PushConnParam param) {
            DriverLogger.getInstance().logPush(" PushConnManager :   startPush " + param.getPushUrl());
            if (!LocationServiceProxy.getInstance().isStarted()) {
                LocationServiceProxy.getInstance().start();
            }

            // The request is built and sent on the ScheduleHelper executor, so onStartCommand
            // returns before the connection is made.
            ScheduleHelper.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    String countryCode = LocaleInfoProxy.getInstance().getCountryCode();
                    try {
                        String token = SessionUtil.getToken();
                        if (!TextUtils.isEmpty(token)) {
                            countryCode = token;
                        }

                        // Integer.valueOf throws on a null or non-numeric port, and the catch
                        // below then prints it without starting the controller. A null country
                        // becomes an empty string.
                        RequestParams params = new RequestParams.RequestParamsBuilder()
                                .setContext(getApplicationContext())
                                .setBrand(TerminalInfoProxy.getInstance().getBrand())
                                .setRole(param.getRole())
                                .setPhone(param.getPhone())
                                .setToken(param.getToken())
                                .setTag(new RequestTag(param.getPushUrl(), Integer.valueOf(param.getPushPort())))
                                .setLatitude(param.getLat())
                                .setLongitude(param.getLng())
                                .setCityId(String.valueOf(param.getCityId()))
                                .setCategory("deal_country")
                                .setCountry(countryCode == null ? "" : countryCode)
                                .setDeviceInfo(RequestParams.DeviceInfo.fromContext(getApplicationContext()))
                                .build();
                        TpushController.getInstance().start(params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }

    }
}

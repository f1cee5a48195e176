/*
 * Wraps the push SDK's PushClient in a singleton that is created on first use: callers get it with
 * a Context, then start, tag or stop the long-lived push connection. Each request is a
 * PushConnParam built around an action string. startPushAsync fills in phone, token, URL, role and
 * city and starts the connection on a ScheduleHelper task, while sendPushTag sends only an action.
 * Start and stop also notify PushStateTracker, so its state follows each call. The context passed
 * to the first getInstance call is stored statically and reused by every later call, including the
 * background task.
 */
package com.didiglobal.driver.core.sdk.push;

import android.content.Context;

import app.facade.AppInfoProxy;
import app.facade.SessionInfoProxy;

import com.didi.sdk.push.tencent.control.PushConnParam;
import com.didi.sdk.push.tencent.control.PushReconnector;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didichuxing.driver.sdk.push.PushClient;
import com.didichuxing.driver.sdk.sched.ScheduleHelper;
import com.didiglobal.driver.core.support.config.DriverConfig;
import com.didiglobal.driver.core.support.util.PushStateTracker;

import util.StringUtils2;

public class PushManager {
    private static PushManager instance;
    /**
     * Only the constructor sets this, so it keeps the context from the first getInstance call and
     * ignores contexts passed later.
     */
    private static Context appContext;

    private PushManager(Context context) {
        appContext = context;
    }

    static Context getAppContext() {
        return appContext;
    }

    /**
     * Synchronized so that two threads racing on first use cannot create two instances.
     */
    public static synchronized PushManager getInstance(Context context) {
        if (instance == null) {
            instance = new PushManager(context);
        }
        return instance;
    }

    public void sendPushTag(String tag) {
        // Nothing is sent when StringUtils2.isEmpty reports the tag as empty; otherwise the
        // connection parameters carry only the action.
        if (StringUtils2.isEmpty(tag)) {
            return;
        }
        PushConnParam.Builder builder = new PushConnParam.Builder();
        builder.setAction(tag);
        PushClient.getInstance().startPushConnection(appContext, builder.build());
    }

    public void startPush(String phone, String token) {
        // Always starts in online mode, with offline set to false.
        startPushAsync(phone, token, false);
    }

    public void startPushAsync(final String phone, final String token, final boolean offline) {
        // The parameters are gathered and the connection started on a ScheduleHelper task, so this
        // method returns before push has started.
        ScheduleHelper.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                PushConnParam.Builder builder = new PushConnParam.Builder();
                builder.setPhone(phone);
                builder.setToken(token);
                builder.setPushUrl(PushUrlProvider.getPushUrl());
                builder.setPushPort(String.valueOf(AppInfoProxy.getInstance().getAppVersionCode()));
                builder.setAction("start_push");
                builder.setOffline(offline);
                builder.setRole(DriverConfig.getInstance().getRole());
                String cityId = SessionInfoProxy.getInstance().getCityId();
                // A city id that Integer.parseInt rejects, null included, is logged and left unset
                // rather than aborting the start. For example, "abc" logs cityId = abc and the
                // connection still opens.
                try {
                    builder.setCityId(Integer.parseInt(cityId));
                } catch (NumberFormatException e) {
                    DriverLogger.getInstance().printError("PushManager", "NumberFormatException: cityId = " + cityId);
                }
                PushClient.getInstance().startPushConnection(PushManager.getAppContext(), builder.build());
                // The tracker is told only after startPushConnection has returned.
                PushStateTracker.getInstance().onPushStarted();
            }
        });
    }

    public void stopPush() {
        PushReconnector.startReconnect(appContext);
        PushClient.getInstance().stopPushService(appContext);
        PushStateTracker.getInstance().onPushStopped();
    }
}

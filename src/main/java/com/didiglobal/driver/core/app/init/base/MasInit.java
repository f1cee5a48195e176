/*
 * Keeps the shared stats tracker in sync with Apollo configuration on a background thread. execute
 * registers two Apollo listeners. Each change queues a ScheduleHelper task that flushes the
 * tracker, re-inits it with the application and refills its session, device and channel fields.
 * The toggle listener also sends a fixed page event. registerApolloCallbacks is public so
 * MasMultiProcessInit can reuse it, and every call adds a new pair of listeners.
 */
package com.didiglobal.driver.core.app.init.base;

import toggle.ToggleStateListener;
import apollo.ApolloToggleListener;

import app.bridge.TrackerApi;

import app.facade.AppInfoProxy;
import app.facade.ChannelInfoProxy;
import app.facade.SessionInfoProxy;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.driver.sdk.DriverApplicationLifecycleListener;
import com.didichuxing.driver.sdk.LifecycleHost;
import com.didichuxing.driver.sdk.sched.ScheduleHelper;
import com.didiglobal.driver.core.init.InitJob;
import com.didiglobal.driver.core.init.InitThread;
import com.garvidor.didi.lib.SecurityLib;

import serviceannotation.ServiceAlias;

/**
 * MasInit: 注册Apollo监听，在回调中更新监控sdk的信息
 */
@ServiceAlias
public class MasInit extends InitJob {

    @Override
    public InitThread getThread() {
        return InitThread.BACKGROUND;
    }

    @Override
    public String getName() {
        return "Mas";
    }

    @Override
    public void execute(final LifecycleHost lifecycleHost) {
        // 注册对Apollo的监听，通过host拿到context
        registerApolloCallbacks(lifecycleHost);
    }

    /**
     * 更新各项监控的tracker.
     */
    static void updateTrackingInfo(LifecycleHost host) {
        fillTrackingInfo(host);
    }

    /**
     * 创建runnable
     */
    static void refreshTracking(final LifecycleHost host) {
        postTrackingTask(host);
    }

    private static void fillTrackingInfo(LifecycleHost host) {
        // This runs inside the queued task rather than in the Apollo callback. flush is called
        // before init and before the setters.
        final TrackerApi tracker = DriverApplicationLifecycleListener.statsService;
        tracker.flush();
        tracker.init(host.getApplication());
        tracker.setToken(AppInfoProxy.getInstance().getFlavor());
        tracker.setCountry(SessionInfoProxy.getInstance().getUserId());
        tracker.setUid(SessionInfoProxy.getInstance().getPhone());
        // A null or non-numeric city id leaves 0, so the refresh carries on with 0 instead of
        // failing.
        int cityId = 0;
        try {
            cityId = Integer.parseInt(SessionInfoProxy.getInstance().getCityId());
        } catch (final NumberFormatException e) {
            // nothing to do
        }

        tracker.setStatus(cityId);

        tracker.setPhone(SecurityLib.getDeviceKey(host.getApplication()));
        tracker.setCity(SessionInfoProxy.getInstance().getAvatarUrl());
        tracker.setChannel(ChannelInfoProxy.getInstance().getChannelId());
    }

    private static void postTrackingTask(final LifecycleHost host) {
        ScheduleHelper.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                updateTrackingInfo(host);
            }
        });
    }

    // 注册对Apollo的监听，根据不同的Apollo开关执行：
    // 1、更新监控配置信息；2、上报Mas独有的埋点事件。
    public static void registerApolloCallbacks(final LifecycleHost host) {
        ApolloClient.addStateChangeListener(new ToggleStateListener() {
            @Override
            public void onStateChanged() {
                // Nothing is refreshed inline here; the work is handed to ScheduleHelper.
                refreshTracking(host);
            }
        });

        ApolloClient.addToggleListener(new ApolloToggleListener() {
            @Override
            public void onToggleChanged() {
                // 更新监控信息
                refreshTracking(host);
                // The page event is sent on every toggle change, after the same refresh a state
                // change triggers.
                DriverApplicationLifecycleListener.statsService.trackPage("global_driver_http_event_reduction");
            }
        });

    }

}

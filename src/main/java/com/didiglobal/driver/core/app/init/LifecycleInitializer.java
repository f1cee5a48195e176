/*
 * Startup job that wires app-wide lifecycle tracking. It registers the activity tracker and the
 * activity state manager on the application. It then passes background and foreground changes to
 * the config manager and records visit info in MMKV. At startup it writes the cold-visit flag and
 * the launch time. A return to the foreground rewrites the visit time and marks the visit warm,
 * but only if permission was recorded. It ends by creating the notification channels and sending
 * one font-scale event.
 */
package com.didiglobal.driver.core.app.init;

import android.app.Activity;
import android.app.Application;

import serviceannotation.ServiceAlias;
import com.didichuxing.driver.sdk.LifecycleHost;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didiglobal.driver.common.ActivityTracker;
import com.didiglobal.driver.core.MmkvHelper;
import com.didiglobal.driver.core.app.base.ActivityStateManager;
import com.didiglobal.driver.core.init.InitJob;
import com.didiglobal.driver.core.support.config.ConfigManager;
import com.didiglobal.driver.core.support.util.BenefitsUtil;
import com.didiglobal.driver.core.ui.NotificationHelper;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 生命周期监听的初始化
 */
@ServiceAlias
public class LifecycleInitializer extends InitJob {

    /**
     * Sends one analytics event with the font scale, density dpi and density read from the
     * application's configuration and display metrics. Any exception is printed and dropped, so
     * startup continues.
     */
    public static void trackFontScale(LifecycleHost lifecycleHost) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("fontscale", lifecycleHost.getApplication().getResources().getConfiguration().fontScale);
            params.put("densityDpi", lifecycleHost.getApplication().getResources().getConfiguration().densityDpi);
            params.put("density", lifecycleHost.getApplication().getResources().getDisplayMetrics().density);
            OmegaSDKAdapter.trackEvent("tech_global_driver_font_scale", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        return "Lifecycle";
    }

    @Override
    public void execute(LifecycleHost host) {
        final Application application = host.getApplication();
        //注册APP Activity生命周期
        ActivityTracker.getInstance().register(host.getApplication());
        // Runs when the tracked activity stack becomes empty. It logs the fact and lets
        // BenefitsUtil react.
        ActivityTracker.getInstance().addEmptyStackListener(new ActivityTracker.OnEmptyStackListener() {
            @Override
            public void onStackEmpty() {
                DriverLogger.getInstance().debug("Now all activity is destroyed");
                BenefitsUtil.onAllActivitiesDestroyed();
            }
        });

        //注册页面生命周期状态监听
        ActivityStateManager.getInstance().register(application);
        BenefitsUtil.init();
        ActivityStateManager.getInstance().addListener(new ActivityStateManager.StateListener() {
            @Override
            public void onStateChanged(int newState, Activity activity) {
                // 1：进入前台；2：进入后台
                if (newState == 1) {
                    ConfigManager.getInstance().setForeground(true);
                } else if (newState == 2) {
                    // Only when app_has_permission is stored as true does a foreground return
                    // record the visit time and mark the visit as warm and as coming from the
                    // background. Without it the visit keys stay as they are, but foreground is
                    // still set.
                    if (MmkvHelper.getBoolean("app_visit_info","app_has_permission", false)){
                        MmkvHelper.putLong("app_visit_info","app_visit_time",System.currentTimeMillis());
                        MmkvHelper.putBoolean("app_visit_info","app_visit_is_cold",false);
                        MmkvHelper.putBoolean("app_visit_info","app_visit_switch_background",true);
                    }
                    ConfigManager.getInstance().setForeground(false);
                }
            }
        });
        //进入app
        MmkvHelper.putBoolean("app_visit_info","app_visit_is_cold",true);
        // These writes come after the listeners are added and mark this process start as cold. A
        // later foreground return may flip the cold flag to false.
        ConfigManager.getInstance().setLaunchTime(System.currentTimeMillis());
        //通知栏初始化
        NotificationHelper.getInstance().initChannel();
        //trackFontScale
        trackFontScale(host);
    }

}

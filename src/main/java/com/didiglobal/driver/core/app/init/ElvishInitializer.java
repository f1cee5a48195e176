/*
 * Sets up the distance formatter at most once per process, using the application, current
 * language, country code and city id. A remote toggle decides the timing. When the toggle is off,
 * execute sets it up right away. When it is on, setup happens when something calls initIfEnabled
 * or when the runnable posted to the main thread runs. The elvishInitialized flag turns every call after the
 * first into a no-op.
 */
package com.didiglobal.driver.core.app.init;

import android.app.Application;

import serviceannotation.ServiceAlias;
import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.LifecycleHost;
import com.didiglobal.driver.core.init.InitJob;
import app.facade.LocaleInfoProxy;
import app.facade.SessionInfoProxy;
import com.didiglobal.driver.core.support.locale.LocaleManager;
import elvish.AppConfig;

@ServiceAlias
public class ElvishInitializer extends InitJob {
    /**
     * The flag is set before the formatter call, so every later call returns early, even if that
     * first call did not finish.
     */
    private static boolean elvishInitialized=false;
    /**
     * Holds the toggle value, read once per process. Null means the toggle has not been read yet.
     */
    private static Boolean cachedElvishEnabled = null;

    /**
     * 按需初始化：仅在开关打开且尚未初始化时执行
     */
    public static void initIfEnabled() {
        if(elvishInitialized){
            return;
        }
        if (isElvishInitEnabled()) {
            initElvish();
        }
    }

    public static synchronized void initElvish() {
        if(elvishInitialized){
            return;
        }
        elvishInitialized = true;
        Application app = DriverApplication.getInstance().getApplication();
        AppConfig.DistanceFormatterHolder.init(
                app,
                LocaleManager.getInstance().getLanguage(),
                LocaleInfoProxy.getInstance().getCountryCode(),
                SessionInfoProxy.getInstance().getCityId()
        );
    }

    public static boolean isElvishInitEnabled() {
        if (cachedElvishEnabled != null) {
            return cachedElvishEnabled;
        }
        com.didichuxing.apollo.sdk.k toggle = com.didichuxing.apollo.sdk.a_2.f("global_driver_anr_elvish_init_when_use");
        // A missing toggle counts as disabled, so startup uses the eager path.
        cachedElvishEnabled = toggle != null && toggle.a();
        return cachedElvishEnabled;
    }

    @Override
    public String getName() {
        return "Elvish";
    }

    @Override
    public void execute(LifecycleHost host) {
        com.didi.sdk.util.ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                initElvish();
            }
        });

        // When lazy setup is off, setup happens now. Otherwise the posted runnable or the first
        // initIfEnabled caller does it.
        if (!isElvishInitEnabled()) {
            initElvish();
        }
    }
}

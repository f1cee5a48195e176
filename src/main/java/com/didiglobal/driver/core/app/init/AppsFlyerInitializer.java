/*
 * Startup job, marked for background delay, that sets up AppsFlyer through DDAppFlyerLib.delayInit
 * with the device language and a conversion listener, then configures the AnalyticsApi provider.
 */
package com.didiglobal.driver.core.app.init;

import android.app.Application;

import app.bridge.AnalyticsApi;
import app.facade.TerminalInfoProxy;

import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.LifecycleHost;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.didichuxing.ms.appflyer.DDAppFlyerLib;
import com.didichuxing.ms.appflyer.DefaultAppsFlyerConversionListener;
import com.didiglobal.driver.core.init.InitJob;
import com.didiglobal.driver.core.sdk.deferlink.DeferLinkTask;
import serviceannotation.ServiceAlias;
import safemode3.SafeModeManager;

import java.util.Map;

@ServiceAlias
public class AppsFlyerInitializer extends InitJob {

    private void initAppsFlyer(final Application application) {
        AnalyticsApi api = ServiceLoader.create(AnalyticsApi.class).getProvider();
        DDAppFlyerLib.delayInit(application, TerminalInfoProxy.getInstance().getLanguage(), new DefaultAppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                // The default handling runs first, then the install conversion data is forwarded
                // to DeferLinkTask.
                super.onConversionDataSuccess(conversionData);
                DeferLinkTask.handleConversionData(conversionData);
            }
        });
        api.setDebuggable(DriverApplication.getInstance().isDebuggable2());
        // api.init is skipped when SafeModeManager reports isAfterStartDelay; setDebuggable and
        // delayInit above run in both cases.
        if (!SafeModeManager.getInstance().isAfterStartDelay()) {
            api.init(application);
        }
    }

    @Override
    public boolean isBackgroundDelay() {
        return true;
    }

    @Override
    public String getName() {
        return "AppsFlyer";
    }

    @Override
    public void execute(LifecycleHost host) {
        initAppsFlyer(host.getApplication());
    }
}

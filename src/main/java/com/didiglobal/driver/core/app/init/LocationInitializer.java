/*
 * Startup job that starts the location service proxy.
 */
package com.didiglobal.driver.core.app.init;

import serviceannotation.ServiceAlias;
import app.facade.LocationServiceProxy;
import com.didichuxing.driver.sdk.LifecycleHost;
import com.didiglobal.driver.core.MmkvHelper;
import com.didiglobal.driver.core.init.InitJob;

/**
 * 定位的初始化
 */
@ServiceAlias
public class LocationInitializer extends InitJob {

    /**
     * The job is delayed in the background only when the stored online status is false. With no
     * stored value the default is true, so the job is not delayed.
     */
    @Override
    public boolean isBackgroundDelay() {
        return !MmkvHelper.getBoolean("app_visit_info", "driver_online_status", true);
    }

    @Override
    public String getName() {
        return "Location";
    }

    @Override
    public void execute(LifecycleHost host) {
        LocationServiceProxy.getInstance().start();
    }
}

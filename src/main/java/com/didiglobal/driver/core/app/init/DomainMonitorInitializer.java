/*
 * Startup job that turns on network request monitoring. It sets up the monitor and redirect
 * switches from two keys, loads the named whitelist, and enables the whitelist only when the
 * driver is ready.
 */
package com.didiglobal.driver.core.app.init;

import serviceannotation.ServiceAlias;
import app.whitelist.DomainMonitorSwitch;
import app.whitelist.WhiteList;
import com.didichuxing.driver.sdk.LifecycleHost;
import com.didiglobal.driver.core.init.InitJob;
import driverstate.DriverStateCheck;

@ServiceAlias
public class DomainMonitorInitializer extends InitJob {
    @Override
    public String getName() {
        return "DomainMonitor";
    }

    @Override
    public void execute(LifecycleHost host) {
        //初始化网络拦截开关
        DomainMonitorSwitch.init("global_driver_monitor_net_url_enable","global_driver_redirect_net_url_enable", DriverStateCheck.isDriverReady());
        WhiteList.loadWhiteList("global_driver_monitor_network");
        // Readiness is read again here, so the switch and the whitelist each see the state at the
        // moment of their own call.
        WhiteList.setEnabled(DriverStateCheck.isDriverReady());
    }
}

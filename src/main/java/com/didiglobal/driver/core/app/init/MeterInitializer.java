/*
 * Startup job named Meter whose single step initializes the analytics facade with the host's
 * application.
 */
package com.didiglobal.driver.core.app.init;

import serviceannotation.ServiceAlias;
import spi.facade.AnalyticsFacade;
import com.didichuxing.driver.sdk.LifecycleHost;
import com.didiglobal.driver.core.init.InitJob;

/**
 * 计价器的初始化
 */
@ServiceAlias
public class MeterInitializer extends InitJob {

    @Override
    public String getName() {
        return "Meter";
    }

    @Override
    public void execute(LifecycleHost host) {
        AnalyticsFacade.getInstance().init(host.getApplication());
    }
}

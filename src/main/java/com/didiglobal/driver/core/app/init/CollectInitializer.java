/*
 * Startup job that initializes ANRCollect, which ActivityStateManager.LifecycleLogger writes its
 * status to, and then starts the GC, Google Vitals ANR and frame monitors in that order.
 */
package com.didiglobal.driver.core.app.init;

import com.didichuxing.driver.sdk.LifecycleHost;
import com.didiglobal.driver.core.collect.ANRCollect;
import com.didiglobal.driver.core.collect.FrameMonitor;
import com.didiglobal.driver.core.collect.GCMonitor;
import com.didiglobal.driver.core.collect.GoogleVitalsANR;
import com.didiglobal.driver.core.init.InitJob;
import serviceannotation.ServiceAlias;

@ServiceAlias
public class CollectInitializer extends InitJob {

    @Override
    public String getName() {
        return "Collect";
    }

    @Override
    public void execute(LifecycleHost host) {
        ANRCollect.init();
        GCMonitor.getInstance().start();
        GoogleVitalsANR.getInstance().start();
        FrameMonitor.getInstance().start();
    }
}

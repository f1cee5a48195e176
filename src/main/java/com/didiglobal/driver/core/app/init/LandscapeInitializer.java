/*
 * Startup job named Landscape whose single step initializes the SDK proxy singleton with the
 * host's application.
 */
package com.didiglobal.driver.core.app.init;

import serviceannotation.ServiceAlias;
import app.evleto.EvleTo;
import com.didichuxing.driver.sdk.LifecycleHost;
import com.didiglobal.driver.core.init.InitJob;

@ServiceAlias
public class LandscapeInitializer extends InitJob {
    @Override
    public String getName() {
        return "Landscape";
    }

    @Override
    public void execute(LifecycleHost host) {
        EvleTo.getInstance().init(host.getApplication());
    }
}

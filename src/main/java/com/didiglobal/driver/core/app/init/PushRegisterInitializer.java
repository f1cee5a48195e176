/*
 * Startup job named PushRegister whose only step is registering the PushMessageRouter singleton;
 * it keeps the InitJob defaults for thread and timing.
 */
package com.didiglobal.driver.core.app.init;

import com.didichuxing.driver.sdk.LifecycleHost;
import com.didiglobal.driver.core.init.InitJob;
import com.didiglobal.driver.core.sdk.push.PushMessageRouter;
import serviceannotation.ServiceAlias;

@ServiceAlias
public class PushRegisterInitializer extends InitJob {

    @Override
    public String getName() {
        return "PushRegister";
    }

    @Override
    public void execute(LifecycleHost host) {
        PushMessageRouter.getInstance().register();
    }
}

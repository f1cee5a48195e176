/*
 * Startup job named Apm that installs HookManager on the host Application, using the InitJob
 * defaults for thread and timing.
 */
package com.didiglobal.driver.core.app.init;

import com.didichuxing.driver.sdk.LifecycleHost;
import com.didiglobal.driver.core.init.InitJob;
import com.didiglobal.driver.core.support.util.hook.HookManager;
import serviceannotation.ServiceAlias;

@ServiceAlias
public class ApmInitializer extends InitJob {

    @Override
    public String getName() {
        return "Apm";
    }

    @Override
    public void execute(LifecycleHost host) {
        HookManager.getInstance().install(host.getApplication());
    }
}

/*
 * Starts Omega only in the process whose name ends with ":didi_recorder", by calling
 * OmegaInit.initOmega. Debuggable builds and every other process skip it.
 */
package com.didiglobal.driver.core.app.init.base;

import android.app.ActivityManager;

import com.didichuxing.driver.sdk.LifecycleHost;
import com.didiglobal.driver.core.init.InitJob;
import com.didiglobal.driver.core.support.util.SystemUtil2;

import serviceannotation.ServiceAlias;

@ServiceAlias
public class OmegaMultiProcessInit extends InitJob {
    @Override
    public String getName() {
        return "OmegaMultiProcess";
    }

    @Override
    public void execute(final LifecycleHost lifecycleHost) {
        if (lifecycleHost.isDebuggable()) {
            return;
        }
        final ActivityManager.RunningAppProcessInfo info = SystemUtil2.getCurrentProcessInfo();
        // With no process info there is no name to match, so Omega is not initialised.
        if (info == null) {
            return;
        }
        if (info.processName.endsWith(":didi_recorder")) {
            OmegaInit.initOmega(lifecycleHost);
        }
    }

    @Override
    public boolean isMultiProcess() {
        return true;
    }
}

/*
 * Hands the application context to SystemUtil, DeviceInfo and AppContextHolder in every process,
 * so their helpers work after this job runs.
 */
package com.didiglobal.driver.core.app.init.base;

import app.context.AppContextHolder;
import app.device.DeviceInfo;

import com.didi.sdk.util.SystemUtil;
import com.didichuxing.driver.sdk.LifecycleHost;
import com.didiglobal.driver.core.init.InitJob;

import serviceannotation.ServiceAlias;

@ServiceAlias
public class SystemUtilInit extends InitJob {

    @Override
    public String getName() {
        return "SystemUtil";
    }

    @Override
    public void execute(final LifecycleHost lifecycleHost) {
        SystemUtil.init(lifecycleHost.getApplication());
        DeviceInfo.setContext(lifecycleHost.getApplication());
        AppContextHolder.INSTANCE.setAppContext(lifecycleHost.getApplication());
    }

    @Override
    public boolean isMultiProcess() {
        return true;
    }
}

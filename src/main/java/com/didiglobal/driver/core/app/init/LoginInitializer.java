/*
 * Startup job that initializes the driver login helper with the host's application.
 */
package com.didiglobal.driver.core.app.init;

import serviceannotation.ServiceAlias;
import com.didichuxing.driver.sdk.LifecycleHost;
import com.didiglobal.driver.core.init.InitJob;
import com.didiglobal.driver.core.sdk.login.DriverLoginHelper;

/**
 * 登录的初始化
 */
@ServiceAlias
public class LoginInitializer extends InitJob {

    @Override
    public String getName() {
        return "Login";
    }

    @Override
    public void execute(LifecycleHost host) {
        DriverLoginHelper.getInstance().initLoginSdk(host.getApplication());
    }

    /**
     * Returns true, so this job is marked as multi-process.
     */
    @Override
    public boolean isMultiProcess() {
        return true;
    }
}

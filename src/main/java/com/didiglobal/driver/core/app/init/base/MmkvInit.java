/*
 * Initialises MMKV with the application at attach time, in every process, so key-value storage can
 * be used from the earliest startup stage onward.
 */
package com.didiglobal.driver.core.app.init.base;

import com.didiglobal.driver.core.init.InitJob;
import com.didiglobal.driver.core.init.InitTime;
import com.didichuxing.driver.sdk.LifecycleHost;
import com.tencent.mmkv.MMKV;

import serviceannotation.ServiceAlias;

@ServiceAlias
public class MmkvInit extends InitJob {

    @Override
    public InitTime getTime() {
        return InitTime.ON_APPLICATION_ATTACH;
    }

    @Override
    public String getName() {
        return "MMKV";
    }

    @Override
    public void execute(final LifecycleHost lifecycleHost) {
        MMKV.initialize(lifecycleHost.getApplication());
    }

    @Override
    public boolean isMultiProcess() {
        return true;
    }
}

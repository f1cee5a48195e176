/*
 * Job that starts the location service proxy when an activity is created, so the location state is
 * checked again each time.
 */
package com.didiglobal.driver.core.app.init;

import serviceannotation.ServiceAlias;
import app.facade.LocationServiceProxy;
import com.didichuxing.driver.sdk.LifecycleHost;
import com.didiglobal.driver.core.init.InitJob;
import com.didiglobal.driver.core.init.InitTime;

/**
 * 每次 Activity 的创建, 都需要校正一下定位状态
 */
@ServiceAlias
public class LocationCheckInitializer extends InitJob {

    @Override
    public InitTime getTime() {
        return InitTime.ON_ACTIVITY_CREATED;
    }

    @Override
    public String getName() {
        return "LocationCheck";
    }

    @Override
    public void execute(LifecycleHost host) {
        LocationServiceProxy.getInstance().start();
    }

    /**
     * Returning true lets the job run at every activity creation, not only the first one.
     */
    @Override
    public boolean isRepeat() {
        return true;
    }
}

/*
 * Startup job that runs on the main thread and initializes the FCM manager. It runs the init
 * inline, or, when the remote toggle is on, hands it to the schedule helper so the main thread is
 * not held by it.
 */
package com.didiglobal.driver.core.app.init;

import serviceannotation.ServiceAlias;
import com.didichuxing.driver.sdk.LifecycleHost;
import com.didichuxing.driver.sdk.sched.ScheduleHelper;
import com.didiglobal.driver.core.init.InitJob;
import com.didiglobal.driver.core.init.InitThread;
import com.didiglobal.driver.core.support.manager.FcmManager;

/**
 * FCM 初始化
 */
@ServiceAlias
public class FcmInitializer extends InitJob {
    @Override
    public InitThread getThread() {
        return InitThread.MAIN;
    }

    @Override
    public String getName() {
        return "FCM";
    }

    @Override
    public void execute(LifecycleHost host) {
        com.didichuxing.apollo.sdk.k toggle = com.didichuxing.apollo.sdk.a_2.f("global_driver_anr_fcm_init_async");
        // A null toggle, or one reporting false, keeps the init inline on the main thread.
        if (toggle != null && toggle.a()) {
            ScheduleHelper.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    FcmManager.getInstance().init();
                }
            });
        } else {
            FcmManager.getInstance().init();
        }
    }
}

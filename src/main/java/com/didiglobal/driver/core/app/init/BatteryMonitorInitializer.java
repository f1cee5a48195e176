/*
 * Startup job that defers BatteryMonitor registration until the calling thread's message queue is
 * idle.
 */
package com.didiglobal.driver.core.app.init;

import android.os.Looper;
import android.os.MessageQueue;

import com.didichuxing.driver.sdk.LifecycleHost;
import com.didiglobal.driver.core.init.InitJob;
import com.didiglobal.driver.core.support.battery.BatteryMonitor;
import serviceannotation.ServiceAlias;

@ServiceAlias
public class BatteryMonitorInitializer extends InitJob {

    @Override
    public String getName() {
        return "BatteryMonitor";
    }

    @Override
    public void execute(final LifecycleHost host) {
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {

            @Override
            public boolean queueIdle() {
                BatteryMonitor.register(host.getApplication());
                // Returning false removes the idle handler, so registration happens once;
                // Looper.myQueue requires that execute runs on a thread with a Looper.
                return false;
            }
        });
    }
}

/*
 * Initialises DriverLogger in every process: at once, deferred to a worker, or not at all,
 * depending on its scene type.
 */
package com.didiglobal.driver.core.app.init.base;

import com.didi.sdk.util.ThreadUtils;
import com.didiglobal.driver.core.init.InitJob;
import com.didichuxing.driver.sdk.LifecycleHost;
import com.didichuxing.driver.sdk.log.DriverLogger;

import serviceannotation.ServiceAlias;

@ServiceAlias
public class LoggerInit extends InitJob {

    @Override
    public String getName() {
        return "Logger";
    }

    @Override
    public void execute(final LifecycleHost lifecycleHost) {
        // With no scene type the logger starts synchronously. With scene type one it starts on a
        // ThreadUtils worker, and with any other scene type this job does not initialise it.
        if (DriverLogger.getInstance().hasSceneType()) {
            if (DriverLogger.getInstance().isSceneTypeOne()) {
                ThreadUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The check is repeated on the worker because the logger may already be
                        // initialised by the time the task runs.
                        if (!DriverLogger.getInstance().isInitialized()) {
                            DriverLogger.getInstance().initLogger();
                        }
                    }
                });
            }
        } else {
            DriverLogger.getInstance().initLogger();
        }
    }

    @Override
    public boolean isMultiProcess() {
        return true;
    }
}

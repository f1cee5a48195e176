/*
 * Installs the app's monitoring hooks once, for the Apm start-up job: the crash handler, the
 * logcat filter, the Omega adapter, the toggles of AssitHookUtil's system-call hooks, and a first
 * reading of the network state. A later install does nothing.
 */
package com.didiglobal.driver.core.support.util.hook;

import android.app.Application;

public final class HookManager {

    private static final HookManager INSTANCE = new HookManager();

    private boolean installed;

    private HookManager() {
    }

    public static HookManager getInstance() {
        return INSTANCE;
    }

    public synchronized void install(Application application) {
        if (installed) {
            return;
        }
        installed = true;
        ApmUncaughtExceptionHandler.install();
        LogcatFilter.init(application);
        OmegaInitializer.initOmega(application);
        AssitHookUtil.getInstance().init();
        NetworkStateMonitor.refreshNetworkState();
    }
}

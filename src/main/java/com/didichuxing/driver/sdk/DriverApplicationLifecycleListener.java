/*
 * Acts as the default listener for application lifecycle events and as the process-wide uncaught
 * exception handler. On attach it sets up config, crash, method and memory monitoring, logs the
 * discovered DriverLifecycleListener providers, then hands the host to InitManager. On create it
 * signals InitManager again. Crashes are written to the driver log and then passed to whichever
 * default handler existed before this class was loaded.
 */
package com.didichuxing.driver.sdk;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Keep;

import app.bridge.TrackerApi;

import app.facade.AppInfoProxy;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.didichuxing.omega.sdk.common.utils.CommonUtil;
import com.didichuxing.omega.sdk.common.utils.OmegaLogger;
import com.didiglobal.driver.core.init.InitManager;
import com.didiglobal.driver.core.sdk.crash.CrashMonitor;
import com.didiglobal.lambo.method.MethodTraceConfig;
import com.didiglobal.performance.memory.MemoryLamboTrack;

public final class DriverApplicationLifecycleListener extends DriverLifecycleAdapter implements
        Thread.UncaughtExceptionHandler {

    private static final ServiceLoader<DriverLifecycleListener> listenerLoader =
            ServiceLoader.create(DriverLifecycleListener.class);

    /**
     * Captured during class initialization, which finishes before the constructor replaces the
     * default handler. It therefore holds the previous handler, and forwarding to it cannot loop
     * back here.
     */
    private static final Thread.UncaughtExceptionHandler defaultExceptionHandler = Thread
            .getDefaultUncaughtExceptionHandler();

    public static final TrackerApi statsService = ServiceLoader.create(TrackerApi.class)
            .getProvider();

    @Keep
    public DriverApplicationLifecycleListener() {
        // Each construction reinstalls this instance as the default handler for all threads.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void onAttachBaseContext(LifecycleHost lifecycleHost, Context base) {
        Log.i("DriverApplicationLifecycleListener", "onAttachBaseContext");
        ApolloClient.setAppKey(AppInfoProxy.getInstance().getAppKey());
        ApolloClient.init(lifecycleHost.getApplication());

        // Enable crash monitor.
        new CrashMonitor(lifecycleHost.getApplication()).install();

        // Enable method monitor.
        MethodTraceConfig.init(lifecycleHost.getApplication(), "ibt_driver_method_monitor");

        // Enable lambo tracker.
        MemoryLamboTrack.getInstance().initTracking(lifecycleHost.getApplication(),
                "ibt_driver_apm_lambo_collect");

        // The loop only logs each provider's class name; it does not call the providers.
        for (DriverLifecycleListener listener : listenerLoader) {
            Log.i("InitJob", "1 - ApplicationLifecycleListener: " + listener.getClass().getName());
        }

        // Runs last, after the monitors above are installed.
        InitManager.getInstance().init(lifecycleHost);
    }

    @Override
    public void onCreate(LifecycleHost lifecycleHost) {
        Log.i("DriverApplicationLifecycleListener", "onCreate");
        InitManager.getInstance().onApplicationCreate();
    }

    private void reportCrash(final Thread thread, final Throwable que) {
        if (thread == null || que == null) {
            OmegaLogger.error("Oops! handle null throwable");
        }
        // The header uses the current thread's name rather than the thread argument; these are
        // normally the same because the default handler runs on the thread that threw.
        StringBuffer exceptionBuf = new StringBuffer()
                .append("FATAL EXCEPTION:")
                .append(Thread.currentThread().getName())
                .append("\r\n")
                .append("Process: ").append(DriverApplication.getInstance().getPackageName())
                .append("\r\n")
                .append(que.getClass().getName())
                .append("\r\n")
                .append(que.getMessage())
                .append("\r\n")
                .append(CommonUtil.getTraceInfo(que));

        DriverLogger.getInstance().printError("log", exceptionBuf.toString());
        // With no previous handler the process kills itself so it does not continue after the
        // crash; otherwise the previous handler decides what happens next.
        if (defaultExceptionHandler == null) {
            OmegaLogger.warn("Oops!!!!!!!!!");
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            defaultExceptionHandler.uncaughtException(thread, que);
        }
    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable ex) {
        try {

            OmegaLogger.debug(Log.getStackTraceString(ex));

            reportCrash(thread, ex);
        } catch (Throwable crash) {
            // If reporting itself throws, the original exception, not the new one, is still passed
            // to the previous handler.
            OmegaLogger.errorWithThrowable("Crashed again in handle exception!!!",
                    crash);
            if (defaultExceptionHandler != null) {
                defaultExceptionHandler.uncaughtException(thread, ex);
            }
        }

    }
}

/*
 * Recognises only the GMS "Results have already been set" failure on a non-main thread. It handles
 * the failure by logging, not by ending the process.
 */
package belvera;

import android.os.Looper;

import com.didichuxing.driver.sdk.log.DriverLogger;

/**
 * 忽略非主线程中 GMS BasePendingResult 抛出的 "Results have already been set" 异常
 */
public class BasePendingResultInterceptor extends CrashInterceptor {

    @Override
    public void handleUncaught(Thread t, Throwable e) {
        // 对于这个异常不做任何处理
        DriverLogger.getInstance().logMessage("Caught an uncaught exception, BasePendingResult will ignore :" + e.getMessage());
    }

    @Override
    public boolean shouldIgnore(Thread t, Throwable e) {
        // Every condition must hold: a non-main thread, at least two frames, the frame at index 1
        // naming BasePendingResult, and the message text. Short-circuit order stops before any
        // null is dereferenced.
        boolean result = e != null
                && t != null
                && t.getId() != Looper.getMainLooper().getThread().getId()
                && e.getStackTrace() != null
                && e.getStackTrace().length > 1
                && e.getStackTrace()[1].toString().contains("com.google.android.gms.common.api.internal.BasePendingResult")
                && e.getMessage() != null && e.getMessage().contains("Results have already been set");
        return result;
    }

}

/*
 * Sets itself as the process default uncaught-exception handler and logs every crash. It then
 * offers the crash to a fixed, ordered list of interceptors. The first interceptor whose
 * shouldIgnore returns true handles it, and the search stops there. If none matches, the crash
 * goes to whatever default handler existed when install ran.
 */
package com.didiglobal.driver.core.support.util.hook;

import android.annotation.SuppressLint;
import android.util.Log;

import belvera.BasePendingResultInterceptor;
import belvera.CannotDeliverBroadcastInterceptor;
import belvera.CrashInterceptor;
import belvera.DeadObjectInterceptor;
import belvera.PackageManagerDiedInterceptor;
import belvera.SecurityExceptionInterceptor;
import belvera.UncaughtExceptionStrategyFive;
import belvera.UncaughtExceptionStrategyOne;
import belvera.UncaughtExceptionStrategySeven;
import belvera.UncaughtExceptionStrategyThree;
import belvera.UncaughtExceptionStrategyTwo;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("LongLogTag")
public class ApmUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Filled once in the static block below; order matters, because the first matching interceptor
     * wins.
     */
    private static final List<CrashInterceptor> handlers = new ArrayList<>();
    /**
     * Captured by install; when it is null, crashes that no interceptor matches are only logged.
     */
    private static Thread.UncaughtExceptionHandler previousHandler;



    static {
        // 自定义拦截方法的代码

        handlers.add(new UncaughtExceptionStrategyOne());

        handlers.add(new UncaughtExceptionStrategyTwo());

        handlers.add(new UncaughtExceptionStrategyThree());

        handlers.add(new DeadObjectInterceptor());

        handlers.add(new UncaughtExceptionStrategyFive());

        handlers.add(new PackageManagerDiedInterceptor());

        handlers.add(new UncaughtExceptionStrategySeven());

        handlers.add(new SecurityExceptionInterceptor());

        handlers.add(new CannotDeliverBroadcastInterceptor());

        handlers.add(new BasePendingResultInterceptor());

    }

    /**
     * Must run before any crash is to be intercepted. It records the current default handler
     * first, so unmatched crashes can be forwarded to it.
     */
    public static void install() {
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(
                new ApmUncaughtExceptionHandler()
        );
    }

    /**
     * A crash consumed by an interceptor never reaches previousHandler, so that handler's crash
     * behaviour is skipped for it.
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {

        Log.e("ApmUncaughtExceptionHandler",
                "uncaughtException and Thread is :" + (t != null ? t.toString() : ""), e);
        for (CrashInterceptor interceptor : handlers) {
            if (interceptor != null && interceptor.shouldIgnore(t, e)) {
                interceptor.handleUncaught(t, e);
                return;
            }
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(t, e);
        }
    }
}

/*
 * Starts crash collection and then installs a process-wide RxJava error handler, in every process.
 * Rx errors that no subscriber received are routed through that handler.
 */
package com.didiglobal.driver.core.app.init.base;

import com.didiglobal.driver.core.init.InitJob;
import com.didichuxing.driver.sdk.LifecycleHost;
import com.didichuxing.mas.sdk.quality.collect.crash.CrashCollector;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import serviceannotation.ServiceAlias;

@ServiceAlias
public class CrashHandlerInit extends InitJob {

    @Override
    public String getName() {
        return "CrashHandler";
    }

    @Override
    public void execute(final LifecycleHost lifecycleHost) {
        CrashCollector.init();
        installRxErrorHandler();
    }

    private void installRxErrorHandler() {
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(final Throwable throwable) throws Exception {
                // UndeliverableException 忽略，其他异常交给当前线程的 UncaughtExceptionHandler 处理
                if (throwable instanceof UndeliverableException) {
                    return;
                }
                final Thread currentThread = Thread.currentThread();
                // Thread.getUncaughtExceptionHandler falls back to the thread group when the
                // thread has no handler of its own.
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, throwable);
            }
        });
    }

    @Override
    public boolean isMultiProcess() {
        return true;
    }
}

/*
 * Runs work on one lazily created, process-wide fixed pool of three threads. Both the static
 * execute and a subclass instance's post submit through ThreadHookUtils.executeHookedOn, with a
 * call-site tag and a pool label.
 */
package app.threads;

import com.didiglobal.driver.core.support.util.hook.ThreadHookUtils;

import java.util.concurrent.ExecutorService;

public abstract class ThreadTask implements Runnable {
    private static volatile ExecutorService sharedExecutor;

    public ThreadTask() {
        initSharedExecutor();
    }

    public static void execute(Runnable task) {
        initSharedExecutor();
        // A null task is silently dropped.
        if (task != null) {
            ThreadHookUtils.executeHookedOn("com.didichuxing.mas.sdk.quality.report.threadpool.ThreadTaskObject:40", "ThreadPool", sharedExecutor, task);
        }
    }

    private static void initSharedExecutor() {
        if (sharedExecutor == null) {
            synchronized (ThreadTask.class) {
                if (sharedExecutor == null) {
                    sharedExecutor = ThreadPools.Builder.fixedPool(3).build();
                }
            }
        }
    }

    /**
     * Relies on the constructor having created sharedExecutor, so post works on any constructed
     * instance.
     */
    public void post() {
        ThreadHookUtils.executeHookedOn("com.didichuxing.mas.sdk.quality.report.threadpool.ThreadTaskObject:34", "ThreadPool", sharedExecutor, this);
    }
}

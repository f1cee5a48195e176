/*
 * Runs background Runnables on one process-wide thread pool reached through a lazily created
 * singleton. Idle threads, core ones included, exit after 10 seconds. Each worker lowers itself to
 * priority 5 before every task, and a rejected task runs on the thread that submitted it.
 */
package com.didichuxing.driver.sdk.sched;

import com.didiglobal.driver.core.support.util.hook.ThreadHookUtils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 调度的辅助类
 */
public final class ScheduleHelper {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * At least 2 core threads: 1 CPU gives 2, 8 CPUs give 8.
     */
    private static final int CORE_POOL_SIZE = Math.max(CPU_COUNT, 2);

    /**
     * Twice the CPU count plus one, so 4 CPUs give 9.
     */
    private static final int MAX_POOL_SIZE = (CPU_COUNT << 1) + 1;

    public static ScheduleHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static final RejectedExecutionHandler REJECT_HANDLER = new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // Because the task runs on the caller, a rejected command is neither dropped nor
            // reported as an exception.
            r.run();
        }
    };

    private static final ThreadPoolExecutor EXECUTOR = new PriorityThreadPool(CORE_POOL_SIZE,
            MAX_POOL_SIZE, 10, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(), REJECT_HANDLER);

    public void execute(Runnable command) {
        // Passes the pool and the command, with a fixed call-site label, to
        // ThreadHookUtils.executeHookedOn instead of calling EXECUTOR.execute directly.
        ThreadHookUtils.executeHookedOn("com.didichuxing.driver.sdk.sched.ScheduleHelper:60", "ThreadPool", EXECUTOR, command);
    }

    private ScheduleHelper() {
        // Runs once, on the first getInstance. Since execute needs the instance, core-thread
        // timeout is on before any task is queued.
        EXECUTOR.allowCoreThreadTimeOut(true);
    }

    static class PriorityThreadPool extends ThreadPoolExecutor {

        PriorityThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime,
                           TimeUnit unit, BlockingQueue<Runnable> workQueue, RejectedExecutionHandler handler) {
            super(corePoolSize, maximumPoolSize, keepAliveTime,
                    unit, workQueue, new NamedThreadFactory(), handler);
        }

        /**
         * Runs on the worker thread before every task, so each task starts at priority 5 even if
         * the previous task changed it.
         */
        @Override
        protected void beforeExecute(Thread t, Runnable r) {
            // 优先级 5：低于默认优先级
            android.os.Process.setThreadPriority(5);
        }
    }

    private static class NamedThreadFactory implements ThreadFactory {
        private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final int poolId;

        NamedThreadFactory() {
            poolId = POOL_NUMBER.getAndIncrement();
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r);
            // Names read like "ScheduleHelper pool-1-thread-3". The static counter gives each
            // factory its own pool id, and thread numbers start at 1.
            t.setName("ScheduleHelper pool-" + poolId + "-thread-" + threadNumber.getAndIncrement());
            return t;
        }
    }

    private static final class InstanceHolder {
        static final ScheduleHelper INSTANCE = new ScheduleHelper();
    }
}

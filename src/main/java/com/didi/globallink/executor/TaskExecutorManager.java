/*
 * Process-wide singleton holding the thread pools for task work that must stay off the main
 * thread. getExecutor hands out a cached pool that adds a thread per concurrent job; a fixed-size
 * pool with an idle timeout is built alongside it.
 */
package com.didi.globallink.executor;

import com.didiglobal.driver.core.support.util.hook.ThreadHookUtils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutorManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private volatile static TaskExecutorManager mInstance;

    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * Clamped to the range 2 to 5: 8 CPUs give min(7, 5) = 5, and 2 CPUs give min(1, 5) = 1, which
     * is raised to 2.
     */
    private static final int corePoolSize = Math.max(2, Math.min(cpuCount - 1, 5));
    private static final int maxPoolSize = corePoolSize;
    private final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
    private ThreadPoolExecutor threadPool;
    private ExecutorService cachedExecutor;
    // 被拒绝的任务交给新的缓存线程池执行
    private final RejectedExecutionHandler rejectedHandler = new RejectedExecutionHandler() {
        // With an unbounded LinkedBlockingQueue, a running ThreadPoolExecutor queues work rather
        // than rejecting it, so this handler is reached mainly after shutdown.
        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
            ThreadHookUtils.submitHooked("com.didi.globallink.executor.TaskExecutorManager$1:32", "ThreadPool",
                    Executors.newCachedThreadPool(), runnable);
        }
    };

    private TaskExecutorManager() {
        // 创建线程池
        threadPool = new ThreadPoolExecutor(
                corePoolSize,
                maxPoolSize,
                5,
                TimeUnit.SECONDS,
                workQueue,
                Executors.defaultThreadFactory(),
                rejectedHandler);
        // Lets even core threads exit after 5 idle seconds, so the pool holds no threads when
        // idle.
        threadPool.allowCoreThreadTimeOut(true);

        cachedExecutor = Executors.newCachedThreadPool(Executors.defaultThreadFactory());
    }

    public static TaskExecutorManager getInstance() {
        if (mInstance == null) {
            synchronized (TaskExecutorManager.class) {
                if (mInstance == null) {
                    mInstance = new TaskExecutorManager();
                }
            }
        }
        return mInstance;
    }

    public ExecutorService getExecutor() {
        return cachedExecutor;
    }
}

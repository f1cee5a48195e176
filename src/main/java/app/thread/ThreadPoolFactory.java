package app.thread;

import com.didichuxing.omega.sdk.common.threadpool.ThreadPoolType;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

import pool.CachedPoolHolder;
import pool.CustomPoolHolder;
import pool.FixedPoolHolder;
import pool.PoolHolder;
import pool.ScheduledPoolHolder;
import pool.SinglePoolHolder;

/**
 * ThreadPoolFactory 线程工厂
 */
public class ThreadPoolFactory {

    public static class ThreadPoolBuilder {

        /**
         * The builder never assigns name, so every holder receives null through setName.
         */
        private String name = null;
        private ThreadPoolType type = null;

        /**
         * Used only by the FIXED and SCHEDULED holders; the CUSTOM path takes its core size from
         * maxSize instead.
         */
        private int coreSize = 1;
        private int maxSize = 1;
        /**
         * Defaults to Integer.MAX_VALUE; only the CUSTOM path reads it, as the holder's maximum
         * size.
         */
        private int maxPoolSize = Integer.MAX_VALUE;
        private long keepAliveSeconds = 60;
        private TimeUnit timeUnit = TimeUnit.SECONDS;

        /**
         * The default SynchronousQueue holds no tasks, so CUSTOM pools built with it hand each
         * task directly to a thread.
         */
        private BlockingQueue<Runnable> workQueue = new SynchronousQueue<>();
        private PoolHolder<ExecutorService> poolHolder = null;

        public ThreadPoolBuilder(ThreadPoolType type) {
            this.type = type;
        }

        public ThreadPoolBuilder(ThreadPoolType type, int coreSize) {
            this.type = type;
            this.coreSize = coreSize;
        }

        /**
         * Constructor for CUSTOM pools; coreSize keeps its default of 1 because CUSTOM sizing
         * comes from maxSize and maxPoolSize.
         */
        public ThreadPoolBuilder(ThreadPoolType type, int maxSize, int maxPoolSize, long keepAliveSeconds,
            TimeUnit timeUnit, BlockingQueue<Runnable> workQueue) {
            this.type = type;
            this.maxSize = maxSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveSeconds = keepAliveSeconds;
            this.timeUnit = timeUnit;
            this.workQueue = workQueue;
        }

        /**
         * Picks the holder for type; any type outside the five branches, including null, leaves
         * poolHolder null, and build() then throws NullPointerException.
         */
        private void buildPool() {
            if (type == ThreadPoolType.CACHED) {
                poolHolder = new CachedPoolHolder().setName(name);
            } else if (type == ThreadPoolType.FIXED) {
                poolHolder = new FixedPoolHolder().setCoreSize(coreSize).setName(name);
            } else if (type == ThreadPoolType.SCHEDULED) {
                poolHolder = new ScheduledPoolHolder().setCoreSize(coreSize).setName(name);
            } else if (type == ThreadPoolType.SINGLE) {
                poolHolder = new SinglePoolHolder().setName(name);
            } else if (type == ThreadPoolType.CUSTOM) {
                // maxSize becomes the core size and maxPoolSize the maximum, followed by
                // keep-alive, time unit and work queue.
                poolHolder = new CustomPoolHolder().setCoreSize(maxSize).setMaxSize(maxPoolSize)
                        .setKeepAliveTime(keepAliveSeconds).setTimeUnit(timeUnit).setWorkQueue(workQueue)
                        .setName(name);
            }
        }

        public static ThreadPoolBuilder fixedPool(int coreSize) {
            return new ThreadPoolBuilder(ThreadPoolType.FIXED, coreSize);
        }

        public static ThreadPoolBuilder scheduledPool(int coreSize) {
            return new ThreadPoolBuilder(ThreadPoolType.SCHEDULED, coreSize);
        }

        public ExecutorService build() {
            buildPool();
            return poolHolder.getPool();
        }

        /**
         * Returns null when the holder's pool is not a ScheduledExecutorService, so only scheduled
         * builders yield a usable result here.
         */
        public ScheduledExecutorService buildScheduled() {
            buildPool();
            if (poolHolder.getPool() instanceof ScheduledExecutorService) {
                return (ScheduledExecutorService) poolHolder.getPool();
            }
            return null;
        }
    }

    /**
     * 线程名称
     *
     * @param thread      线程
     * @param threadName  线程名
     */
    public static void setThreadName(Thread thread, String threadName) {
        // A null or empty name leaves the thread's current name unchanged.
        if (threadName != null && !threadName.equals("")) {
            thread.setName(threadName);
        }
    }


}

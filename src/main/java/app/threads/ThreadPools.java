/*
 * Builds executor services through a small builder. A pool kind and its sizing are fixed by a
 * constructor or factory method. Then build() or buildScheduled() maps the kind to a matching pool
 * builder and asks it for the executor. Defaults set in the instance initializer fill whatever a
 * constructor leaves untouched. setThreadName is a standalone helper that renames a thread only
 * when given non-empty text.
 */
package app.threads;

import com.didichuxing.mas.sdk.quality.report.threadpool.ThreadPoolType;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

import pools.CachedPoolBuilder;
import pools.CustomPoolBuilder;
import pools.FixedPoolBuilder;
import pools.PoolSupplier;
import pools.ScheduledPoolBuilder;
import pools.SinglePoolBuilder;

public class ThreadPools {
    public static void setThreadName(Thread thread, String name) {
        // Null or empty names are ignored, so the thread keeps its current name.
        if (name != null && !name.equals("")) {
            thread.setName(name);
        }
    }

    public static class Builder {
        private ThreadPoolType poolType;
        private String threadNamePrefix;
        private int threadCount;
        private int coreSize;
        private int maxSize;
        private long keepAliveTime;
        private TimeUnit timeUnit;
        private BlockingQueue<Runnable> workQueue;
        private PoolSupplier<ExecutorService> poolSupplier;

        {
            // The instance initializer runs before every constructor body, so these are the
            // defaults any constructor may overwrite.
            this.threadNamePrefix = null;
            this.poolType = null;
            this.threadCount = 1;

            this.coreSize = 1;
            // These four queue settings are read only by the CUSTOM branch; a SynchronousQueue
            // holds no tasks and hands each one straight to a thread.
            this.maxSize = Integer.MAX_VALUE;
            this.keepAliveTime = 60;
            this.timeUnit = TimeUnit.SECONDS;
            this.workQueue = new SynchronousQueue<Runnable>();

            this.poolSupplier = null;

        }

        public Builder(ThreadPoolType type) {
            this.poolType = type;
        }

        public Builder(ThreadPoolType type, int size) {
            this.poolType = type;
            this.threadCount = size;
        }

        public Builder(ThreadPoolType type, int coreSize, int maxSize, long keepAliveTime, TimeUnit timeUnit, BlockingQueue<Runnable> workQueue) {
            this.poolType = type;
            this.coreSize = coreSize;
            this.maxSize = maxSize;
            this.keepAliveTime = keepAliveTime;
            this.timeUnit = timeUnit;
            this.workQueue = workQueue;
        }

        /**
         * Chooses the supplier from poolType; threadCount is read only by the FIXED and SCHEDULED
         * branches, and any other type, null included, leaves poolSupplier unset.
         */
        private void createPool() {
            if (this.poolType == ThreadPoolType.CACHED) {
                poolSupplier = new CachedPoolBuilder()
                        .setNamePrefix(threadNamePrefix);
            } else if (this.poolType == ThreadPoolType.FIXED) {
                poolSupplier = new FixedPoolBuilder()
                        .setThreadCount(threadCount)
                        .setNamePrefix(threadNamePrefix);
            } else if (this.poolType == ThreadPoolType.SCHEDULED) {
                poolSupplier = new ScheduledPoolBuilder()
                        .setCoreSize(threadCount)
                        .setNamePrefix(threadNamePrefix);
            } else if (this.poolType == ThreadPoolType.SINGLE) {
                poolSupplier = new SinglePoolBuilder()
                        .setNamePrefix(threadNamePrefix);
            } else if (this.poolType == ThreadPoolType.CUSTOM) {
                poolSupplier = new CustomPoolBuilder()
                        .setCoreSize(coreSize).setMaxSize(maxSize)
                        .setKeepAliveTime(keepAliveTime).setTimeUnit(timeUnit)
                        .setWorkQueue(workQueue).setNamePrefix(threadNamePrefix);
            }
        }

        public static Builder fixedPool(int size) {
            return new Builder(ThreadPoolType.FIXED, size);
        }

        public static Builder scheduledPool(int size) {
            return new ThreadPools.Builder(ThreadPoolType.SCHEDULED, size);
        }

        /**
         * createPool runs on every call, so each build replaces the supplier before asking it for
         * a pool.
         */
        public ExecutorService build() {
            createPool();
            return poolSupplier.get();
        }

        public ScheduledExecutorService buildScheduled() {
            createPool();
            // Returns null when the supplier's pool is not a ScheduledExecutorService, so a wrong
            // pool kind gives no exception here.
            if (poolSupplier.get() instanceof ScheduledExecutorService) {
                return (ScheduledExecutorService) poolSupplier.get();
            }
            return null;
        }
    }
}

/*
 * Stand-in for the Omega SDK's custom pool holder: a ThreadPoolExecutor with the given core and
 * maximum sizes, keep-alive and work queue.
 */
package pool;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CustomPoolHolder extends PoolHolder<ExecutorService> {
    private int coreSize = 1;
    private int maxSize = Integer.MAX_VALUE;
    private long keepAliveTime = 60;
    private TimeUnit timeUnit = TimeUnit.SECONDS;
    private BlockingQueue<Runnable> workQueue = new SynchronousQueue<>();

    public CustomPoolHolder setCoreSize(int coreSize) {
        this.coreSize = coreSize;
        return this;
    }

    public CustomPoolHolder setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public CustomPoolHolder setKeepAliveTime(long keepAliveTime) {
        this.keepAliveTime = keepAliveTime;
        return this;
    }

    public CustomPoolHolder setTimeUnit(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
        return this;
    }

    public CustomPoolHolder setWorkQueue(BlockingQueue<Runnable> workQueue) {
        this.workQueue = workQueue;
        return this;
    }

    @Override
    protected ExecutorService createPool(ThreadFactory factory) {
        return new ThreadPoolExecutor(coreSize, maxSize, keepAliveTime, timeUnit, workQueue, factory);
    }
}

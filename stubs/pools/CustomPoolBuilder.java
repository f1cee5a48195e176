/*
 * Stand-in for the MAS SDK's custom pool supplier: a ThreadPoolExecutor with the given core and
 * maximum sizes, keep-alive and work queue.
 */
package pools;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CustomPoolBuilder extends PoolSupplier<ExecutorService> {
    private int coreSize = 1;
    private int maxSize = Integer.MAX_VALUE;
    private long keepAliveTime = 60;
    private TimeUnit timeUnit = TimeUnit.SECONDS;
    private BlockingQueue<Runnable> workQueue = new SynchronousQueue<>();

    public CustomPoolBuilder setCoreSize(int coreSize) {
        this.coreSize = coreSize;
        return this;
    }

    public CustomPoolBuilder setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public CustomPoolBuilder setKeepAliveTime(long keepAliveTime) {
        this.keepAliveTime = keepAliveTime;
        return this;
    }

    public CustomPoolBuilder setTimeUnit(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
        return this;
    }

    public CustomPoolBuilder setWorkQueue(BlockingQueue<Runnable> workQueue) {
        this.workQueue = workQueue;
        return this;
    }

    @Override
    protected ExecutorService createPool(ThreadFactory factory) {
        return new ThreadPoolExecutor(coreSize, maxSize, keepAliveTime, timeUnit, workQueue, factory);
    }
}

/*
 * Stand-in for the MAS SDK's fixed-size pool supplier: threadCount threads (1 unless set).
 */
package pools;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class FixedPoolBuilder extends PoolSupplier<ExecutorService> {
    private int threadCount = 1;

    public FixedPoolBuilder setThreadCount(int threadCount) {
        this.threadCount = threadCount;
        return this;
    }

    @Override
    protected ExecutorService createPool(ThreadFactory factory) {
        return Executors.newFixedThreadPool(threadCount, factory);
    }
}

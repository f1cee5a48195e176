/*
 * Stand-in for the Omega SDK's scheduled pool holder: delayed and repeated tasks on coreSize
 * threads (1 unless set).
 */
package pool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ScheduledPoolHolder extends PoolHolder<ExecutorService> {
    private int coreSize = 1;

    public ScheduledPoolHolder setCoreSize(int coreSize) {
        this.coreSize = coreSize;
        return this;
    }

    @Override
    protected ExecutorService createPool(ThreadFactory factory) {
        return Executors.newScheduledThreadPool(coreSize, factory);
    }
}

/*
 * Stand-in for the MAS SDK's scheduled pool supplier: delayed and repeated tasks on coreSize
 * threads (1 unless set).
 */
package pools;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ScheduledPoolBuilder extends PoolSupplier<ExecutorService> {
    private int coreSize = 1;

    public ScheduledPoolBuilder setCoreSize(int coreSize) {
        this.coreSize = coreSize;
        return this;
    }

    @Override
    protected ExecutorService createPool(ThreadFactory factory) {
        return Executors.newScheduledThreadPool(coreSize, factory);
    }
}

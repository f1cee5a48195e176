/*
 * Stand-in for the Omega SDK's fixed-size pool holder: coreSize threads (1 unless set).
 */
package pool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class FixedPoolHolder extends PoolHolder<ExecutorService> {
    private int coreSize = 1;

    public FixedPoolHolder setCoreSize(int coreSize) {
        this.coreSize = coreSize;
        return this;
    }

    @Override
    protected ExecutorService createPool(ThreadFactory factory) {
        return Executors.newFixedThreadPool(coreSize, factory);
    }
}

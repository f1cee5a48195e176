/*
 * Stand-in for the Omega SDK's single-thread pool holder: tasks run one after another.
 */
package pool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class SinglePoolHolder extends PoolHolder<ExecutorService> {
    @Override
    protected ExecutorService createPool(ThreadFactory factory) {
        return Executors.newSingleThreadExecutor(factory);
    }
}

/*
 * Stand-in for the MAS SDK's single-thread pool supplier: tasks run one after another.
 */
package pools;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class SinglePoolBuilder extends PoolSupplier<ExecutorService> {
    @Override
    protected ExecutorService createPool(ThreadFactory factory) {
        return Executors.newSingleThreadExecutor(factory);
    }
}

/*
 * Stand-in for the MAS SDK's cached-pool supplier: threads made on demand, idle ones kept 60 s.
 */
package pools;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class CachedPoolBuilder extends PoolSupplier<ExecutorService> {
    @Override
    protected ExecutorService createPool(ThreadFactory factory) {
        return Executors.newCachedThreadPool(factory);
    }
}

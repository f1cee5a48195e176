/*
 * Stand-in for the Omega SDK's cached-pool holder: threads made on demand, idle ones kept 60 s.
 */
package pool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class CachedPoolHolder extends PoolHolder<ExecutorService> {
    @Override
    protected ExecutorService createPool(ThreadFactory factory) {
        return Executors.newCachedThreadPool(factory);
    }
}

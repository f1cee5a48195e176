/*
 * Stand-in for the Omega SDK's thread-pool holder (renamed package "pool"): builds its executor
 * once, on first getPool, with threads named after the holder's name when one is set.
 */
package pool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public abstract class PoolHolder<T extends ExecutorService> {
    private String name;
    private T pool;

    public PoolHolder<T> setName(String name) {
        this.name = name;
        return this;
    }

    public synchronized T getPool() {
        if (pool == null) {
            pool = createPool(threadFactory());
        }
        return pool;
    }

    protected abstract T createPool(ThreadFactory factory);

    private ThreadFactory threadFactory() {
        return runnable -> {
            Thread thread = new Thread(runnable);
            if (name != null && !name.equals("")) {
                thread.setName(name);
            }
            return thread;
        };
    }
}

/*
 * Stand-in for the MAS SDK's thread-pool supplier (renamed package "pools"): builds its executor
 * once, on first get, with threads named by the name prefix when one is set.
 */
package pools;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public abstract class PoolSupplier<T extends ExecutorService> {
    private String name;
    private T pool;

    public PoolSupplier<T> setNamePrefix(String name) {
        this.name = name;
        return this;
    }

    public synchronized T get() {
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

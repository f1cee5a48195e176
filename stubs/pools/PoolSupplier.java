/*
 * Stand-in for the MAS SDK's thread-pool supplier (renamed package "pools"): the same lazily built
 * pool as the Omega SDK's pool.PoolHolder, which it hands on to: builds its executor once, on first
 * get, with threads named by the name prefix when one is set.
 */
package pools;

import java.util.concurrent.ExecutorService;

import pool.PoolHolder;

public abstract class PoolSupplier<T extends ExecutorService> extends PoolHolder<T> {

    public PoolSupplier<T> setNamePrefix(String name) {
        setName(name);
        return this;
    }

    public T get() {
        return getPool();
    }
}

/*
 * Lazily created process-wide holder for one cached thread pool that every MessageLooper submits
 * to. All loopers share its threads, which are created on demand and reused when idle.
 */
package com.didiglobal.lambo.looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SharedExecutor {
    private static SharedExecutor instance;

    private ExecutorService executor;


    private SharedExecutor() {

    }

    public static SharedExecutor getInstance() {
        if (instance == null) {
            synchronized (SharedExecutor.class) {
                if (instance == null) {
                    instance = new SharedExecutor();
                }
            }
        }
        return instance;
    }

    public synchronized ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }
}

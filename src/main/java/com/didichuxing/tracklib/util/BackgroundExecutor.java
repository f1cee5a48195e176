/*
 * Shares one background thread: the pool allows at most one thread and has an unbounded queue, so
 * tasks run one at a time in submission order, and the thread ends after 30 seconds idle.
 */
package com.didichuxing.tracklib.util;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BackgroundExecutor {
    private static final Executor executor = new ThreadPoolExecutor(1, 1,
            30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>()) {{
        allowCoreThreadTimeOut(true);
    }};

    private BackgroundExecutor() {

    }

    public static Executor getExecutor() {
        return executor;
    }
}

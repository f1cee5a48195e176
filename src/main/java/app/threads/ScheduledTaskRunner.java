/*
 * Lazily holds one process-wide single-thread scheduled executor and runs callers' tasks
 * repeatedly on it at a fixed rate. getInstance creates the runner on first call, and its
 * constructor builds the executor once.
 */
package app.threads;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ScheduledTaskRunner {
    private static ScheduledExecutorService executor;
    private static ScheduledTaskRunner instance;


    private ScheduledTaskRunner() {
        initExecutor();
    }

    public static synchronized ScheduledTaskRunner getInstance() {
        if (instance == null) {
            instance = new ScheduledTaskRunner();
        }
        return instance;
    }

    private void initExecutor() {
        if (executor == null) {
            executor = ThreadPools.Builder.scheduledPool(1).buildScheduled();
        }
    }

    public void schedule(Runnable task, long delayMs, long intervalMs) {
        // Delay and interval are in milliseconds; a run that overruns its interval makes the next
        // one start late, never overlap.
        executor.scheduleAtFixedRate(task, delayMs, intervalMs, TimeUnit.MILLISECONDS);
    }
}

/*
 * Runs posted Runnables one at a time, in order, on a single lazily started daemon thread that
 * drains a shared unbounded queue.
 */
package com.didichuxing.driver.sdk.tts;

import com.didiglobal.driver.core.support.util.hook.ThreadHookUtils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicReference;

public final class TtsExecutor {

    private static final LinkedBlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>();
    private static final AtomicReference<Thread> workerThread = new AtomicReference<>();

    static LinkedBlockingQueue getTaskQueue() {
        return taskQueue;
    }

    /**
     * The first lock-free read skips synchronization once the thread exists. The second check
     * under the lock stops two callers from starting two workers.
     */
    private static void ensureWorkerStarted() {
        if (workerThread.get() != null) {
            return;
        }
        synchronized (workerThread) {
            if (workerThread.get() != null) {
                return;
            }
            Thread t = ThreadHookUtils.newHookThreadWithName("com.didichuxing.driver.sdk.tts.TtsExecutors:18", "ThreadSingle", new Runnable() {
                @Override
                public void run() {
                    while (!Thread.currentThread().isInterrupted()) {
                        try {
                            // Any other Throwable from a Runnable is swallowed, so the worker
                            // keeps draining the queue.
                            taskQueue.take().run();
                        } catch (InterruptedException e) {
                            // Restores the interrupt flag, so the while condition ends the loop.
                            Thread.currentThread().interrupt();
                        } catch (Throwable t) {
                        }
                    }
                }
            }, "tts-worker");
            t.setDaemon(true);
            workerThread.set(t);
            t.start();
        }
    }

    public static void post(Runnable r) {
        // Starts the worker before enqueuing; offer on this unbounded queue does not block.
        ensureWorkerStarted();
        taskQueue.offer(r);
    }
}

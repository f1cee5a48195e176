/*
 * Runs deferred-link time-outs on the main thread after a delay.
 */
package scheduler;

import android.os.Handler;
import android.os.Looper;

public final class TaskScheduler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private TaskScheduler() {
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        HANDLER.postDelayed(task, delayMillis);
    }
}

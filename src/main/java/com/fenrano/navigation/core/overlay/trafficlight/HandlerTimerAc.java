/*
 * Repeats a task at a fixed period on the main looper. Each run reposts itself after the task
 * finishes, so the interval is the task time plus the period.
 */
package com.fenrano.navigation.core.overlay.trafficlight;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class HandlerTimerAc {

    @NonNull private final Handler mainHandler;
    private Runnable timerTask;
    private boolean isRun;
    private long currentPeriod;

    /**
     * A single reused instance, so removeCallbacks can drop any earlier post before a new one is
     * queued.
     */
    private final Runnable mPeriodTask = new Runnable() {
        @Override
        public void run() {
            scheduleTask();
        }
    };

    public HandlerTimerAc() {
        mainHandler = new Handler(Looper.getMainLooper());
        isRun = false;
    }

    /**
     * The isRun check stops a run that was already dequeued after cancel.
     */
    private void scheduleTask() {
        if (!isRun) {
            return;
        }
        timerTask.run();
        mainHandler.removeCallbacks(mPeriodTask);
        mainHandler.postDelayed(mPeriodTask, currentPeriod);
    }

    public void cancel() {
        isRun = false;
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void schedule(Runnable task, long period) {
        schedule(task, 0l, period);
    }

    /**
     * The call is ignored while running, for a null task, or for a period of 0 or less. A negative
     * delay is clamped to 0, but even a delay of 0 is posted rather than run inline.
     */
    public void schedule(Runnable task, long delay, long period) {
        if (isRun) {
            return;
        }
        if (task == null) {
            return;
        }
        if (period <= 0) {
            return;
        }
        if (delay < 0) {
            delay = 0;
        }
        timerTask = task;
        isRun = true;
        currentPeriod = period;
        mainHandler.removeCallbacks(mPeriodTask);
        mainHandler.postDelayed(mPeriodTask, delay);
    }

}

/*
 * Runs a task over and over on the main thread. start queues the first run one interval later, not
 * immediately. Each run queues the next only after the task returns, so the gap between runs is
 * the interval plus the task's running time. destroy drops the pending run.
 */
package com.didi.map.sdk.sharetrack.util;

import android.os.Handler;
import android.os.Looper;

import logging.TrackLogger;

public class LocationRecorder {
    private final Runnable task;
    private final int intervalMillis;
    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            task.run();
            // If the task throws, this line is never reached and the repetition stops.
            handler.postDelayed(this, intervalMillis);
        }
    };
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LocationRecorder(Runnable task, int intervalMillis) {
        this.task = task;
        this.intervalMillis = intervalMillis;
    }

    public void start() {
        TrackLogger.log("SimpleTimerTaskScheduler", "start task");
        // Calling start twice queues two chains, which run the task twice per interval; a single
        // destroy removes both.
        handler.postDelayed(tickRunnable, intervalMillis);
    }

    public void destroy() {
        TrackLogger.log("SimpleTimerTaskScheduler", "destroy task");
        handler.removeCallbacks(tickRunnable);
    }
}

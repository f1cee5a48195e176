/*
 * Counts down in whole steps on the main thread, calling onTick for each value and onFinish at the
 * end. One Runnable is re-posted to a main-looper Handler until the count ends or cancel is
 * called.
 */
package com.fenrano.navigation.mvp;

import android.os.Handler;
import android.os.Looper;

public abstract class RepeatingCountdown {

    private boolean cancelled = false;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int remaining;
    private final long intervalMs;
    private final boolean countUp;
    private boolean started;

    public RepeatingCountdown(int start, long intervalMs) {
        this(start, intervalMs, false);
    }

    public RepeatingCountdown(int start, long intervalMs, boolean countUp) {
        this.remaining = start;
        this.intervalMs = intervalMs;
        this.countUp = countUp;
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            // countUp also decrements, but before ticking. From 5 it ticks 4 down to 0 and
            // finishes on the sixth run; the default mode ticks 5 down to 0 and then finishes.
            if (countUp) {
                remaining = remaining -1;

                if (remaining < 0) {
                    onFinish();
                } else {
                    onTick(remaining);
                    handler.postDelayed(this, intervalMs);
                }
            } else {
                onTick(remaining);
                if (remaining <= 0) {
                    onFinish();
                } else {
                    remaining = remaining -1;
                    handler.postDelayed(this, intervalMs);
                }
            }
        }
    };

    public synchronized final void start() {
        if (started) return;
        started = true;

        // With nothing to count, onFinish runs at once on the calling thread instead of through
        // the handler.
        if (remaining <= 0) {
            onFinish();
            return;
        }

        handler.post(tick);
    }

    /**
     * cancelled is never reset, so a cancelled instance cannot restart.
     * removeCallbacksAndMessages(null) drops the pending tick.
     */
    public synchronized final void cancel() {
        cancelled = true;
        handler.removeCallbacksAndMessages(null);
        onCancel();
    }

    protected void onCancel() {
    }

    public abstract void onTick(int secondsLeft);

    public abstract void onFinish();
}

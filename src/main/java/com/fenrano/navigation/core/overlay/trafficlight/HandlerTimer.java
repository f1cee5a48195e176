/*
 * Repeats a task on the main looper and shortens each wait by how late the previous run fired.
 * schedule stores the task and period, then either runs first at once or after the delay. Each run
 * then calls startPeriodCycle, which posts the next run with a compensated delay. cancel removes
 * every pending post on this handler.
 */
package com.fenrano.navigation.core.overlay.trafficlight;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.TimerTask;

@Keep
public class HandlerTimer {

    @NonNull private final Handler mainHandler;
    private Runnable timerTask;
    private boolean isRun;
    private long currentPeriod;

    /**
     * These two fields keep the last delay that was posted and the elapsed-realtime when it was
     * posted; both feed the lateness correction.
     */
    private long mLastDelayPeriod;
    private long mLastExecuteTimestamp;

    public HandlerTimer() {
        mainHandler = new Handler(Looper.getMainLooper());
        isRun = false;
    }

    private void first() {
        postResult();
    }

    private void postResult() {
        timerTask.run();
        if (currentPeriod > 0) {
            startPeriodCycle();
        }
    }

    private void startPeriodCycle() {
        final long now = SystemClock.elapsedRealtime();
        long delay = currentPeriod;

        if (mLastDelayPeriod == 0) {
            mLastDelayPeriod = delay;
        }

        // Example with a period of 1000: the next cycle comes at +1300, so lateness is 300 and the
        // delay becomes max(333, 700) = 700. At +1900 the delay is max(333, 100) = 333. At +900
        // the value 1100 is capped to 1000.
        if (mLastExecuteTimestamp != 0) {
            //算出超时时间
            long exceptionDelay = now - mLastExecuteTimestamp - mLastDelayPeriod;

            //上次执行延迟 - 本次执行时间偏差 = 本次需要延迟的时间
            delay = Math.max(delay / 3, delay - exceptionDelay);

            //补偿延迟不能大于期望延迟
            delay = Math.min(delay, currentPeriod);
        }

        mLastDelayPeriod = delay;
        mLastExecuteTimestamp = now;

        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                postResult();
            }
        }, delay);
    }

    /**
     * isRun is not reset here.
     */
    public void cancel() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void schedule(TimerTask timerTask, long delay) {
        schedule(timerTask, delay, 0l);
    }

    /**
     * The call is ignored while running, for a null task, or for a negative period. A period of 0
     * runs the task once. A delay of 0 or less runs the first cycle synchronously on the calling
     * thread.
     */
    public void schedule(Runnable task, long delay, long period) {
        if (isRun) {
            return;
        }
        if (task == null) {
            return;
        }
        if (period < 0) {
            return;
        }
        timerTask = task;
        isRun = true;
        currentPeriod = period;
        mLastDelayPeriod = currentPeriod;
        mLastExecuteTimestamp = 0;
        if (delay > 0) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    first();
                }
            }, delay);
        } else {
            first();
        }
    }

}

/*
 * The time budget of VDR trace recording: updateTraceTime sets how many seconds of trace may be
 * recorded; onTraceStart/onTraceStop open and close a recording interval; isTraceTimeAllowed tells
 * whether the recorded time (with the running interval when asked) is still under the budget;
 * flushTraceData closes the running interval into the total and opens a new one at once.
 * Times are elapsed-realtime milliseconds; nothing is allowed before a budget is set.
 */
package com.didi.vdr.TraceSensorData;

import android.os.SystemClock;

class TraceController {
    private long maxTraceMs = 0L;
    private long usedMs = 0L;
    /** Start of the running interval, or -1 when no trace runs. */
    private long runningSince = -1L;

    synchronized void updateTraceTime(long traceTimeSeconds) {
        maxTraceMs = traceTimeSeconds * 1000L;
    }

    synchronized void onTraceStart() {
        if (runningSince < 0) {
            runningSince = SystemClock.elapsedRealtime();
        }
    }

    synchronized void onTraceStop() {
        if (runningSince >= 0) {
            usedMs += SystemClock.elapsedRealtime() - runningSince;
            runningSince = -1L;
        }
    }

    synchronized boolean isTraceTimeAllowed(boolean countRunning) {
        long used = usedMs;
        if (countRunning && runningSince >= 0) {
            used += SystemClock.elapsedRealtime() - runningSince;
        }
        return used < maxTraceMs;
    }

    synchronized void flushTraceData() {
        if (runningSince >= 0) {
            long now = SystemClock.elapsedRealtime();
            usedMs += now - runningSince;
            runningSince = now;
        }
    }
}

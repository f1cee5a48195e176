/*
 * Schedules the upload of the stored VDR trace on the trace thread's handler: startSchedule sets
 * the period and arms the schedule, stopSchedule disarms it, and schedule() (after each stored
 * record) asks whether the oldest stored record is a whole period old. The trace upload itself
 * goes to the maker's trace service, which the app does not hold: a due upload is recorded as a
 * failed one (time and fail count in TraceManager's preferences) and the records stay in the store
 * (which caps itself at 60000 rows); the next try is a period later.
 */
package com.didi.vdr.TraceSensorData;

import android.content.Context;
import android.os.Handler;

class UploadScheduler {
    private static volatile UploadScheduler instance;

    private Handler handler;
    private long periodMs = 0L;
    private boolean scheduled = false;

    private UploadScheduler() {
    }

    static UploadScheduler getInstance(Context context) {
        if (instance == null) {
            synchronized (UploadScheduler.class) {
                if (instance == null) {
                    instance = new UploadScheduler();
                }
            }
        }
        return instance;
    }

    /** Same scheduler as getInstance (VdrTraceStore's name for it). */
    static UploadScheduler get(Context context) {
        return getInstance(context);
    }

    synchronized void setHandler(Handler handler) {
        this.handler = handler;
    }

    synchronized void startSchedule(long periodMs) {
        this.periodMs = periodMs;
        this.scheduled = true;
    }

    synchronized void stopSchedule() {
        scheduled = false;
    }

    /** Posts an upload pass when armed and the oldest stored record is at least a period old. */
    synchronized void schedule() {
        if (!scheduled || handler == null) {
            return;
        }
        final TraceManager manager = TraceManager.getInstance();
        long earliest = manager.getEarliestInsertTime();
        long now = System.currentTimeMillis();
        if (earliest == 0L || now - earliest < periodMs
                || now - manager.getLastUploadFailTime() < periodMs) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                uploadUnavailable(manager);
            }
        });
    }

    private void uploadUnavailable(TraceManager manager) {
        String[] counts = manager.getSucsFailTimesPref().split("-");
        long sucs = counts.length > 0 ? parse(counts[0]) : 0L;
        long fail = counts.length > 1 ? parse(counts[1]) : 0L;
        manager.setLastUploadFailTime(System.currentTimeMillis());
        manager.setSucsFailTimes(sucs, fail + 1);
    }

    private static long parse(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}

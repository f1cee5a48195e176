/*
 * Counts recent recordStart calls and uses shouldReport to signal, at most once, that they
 * exceeded a configured threshold inside a configured time window. Timestamps are appended in call
 * order. shouldReport first drops expired entries from the head, then checks the latch and the
 * count. reset clears both the queue and the latch.
 */
package com.didi.map.sdk.sharetrack.trace;

import java.util.concurrent.ConcurrentLinkedQueue;

import app.net.transport.ShareTrackApolloConfig;
import logging.TrackLogger;

/**
 * 该类用于验证一段时间内，某个方法被调用的次数是否超过阈值
 */
public class RepeatStartTimesValidator {

    // 记录每次调用的时间戳
    private final ConcurrentLinkedQueue<Long> startTimes = new ConcurrentLinkedQueue<>();

    /**
     * Latched to true by shouldReport; only reset clears it, so later bursts stay silent until
     * then.
     */
    private boolean hasReported = false;

    /**
     * 当前方法被调用，记录下这次调用信息
     */
    public void recordStart() {
        startTimes.offer(System.currentTimeMillis());
    }

    /**
     * 判断传进来的时间是否已超出检查时间范围
     *
     * @param startTime
     *
     * @return true 表示已过期, false 表示仍在有效期内
     */
    private boolean isExpired(Long startTime) {
        if (startTime == null) {
            return false;
        }

        // 0或负表示永久生效
        if (startTime > 0L) {
            long expiredTime = System.currentTimeMillis() - startTime;
            // The range is multiplied by 1000 to match the milliseconds of the timestamps; with a
            // range of 30, an entry older than 30000 ms is expired.
            if (expiredTime > ShareTrackApolloConfig.INSTANCE.getCheckTimeRange() * 1000L) {
                return true;
            }
        }

        return false;
    }

    public void reset() {
        startTimes.clear();
        hasReported = false;
    }

    public String toDebugString() {
        if (startTimes.isEmpty()) {
            return "Size is 0";
        }

        return "Size is: " + startTimes.size() + ", oldest: " + startTimes.peek();
    }

    public boolean shouldReport() {
        // An empty queue returns early, without pruning and without touching the latch.
        if (startTimes.isEmpty()) {
            return false;
        }

        // Entries are appended in call order, so the head is the oldest, and pruning can stop at
        // the first entry that has not expired.
        while (!startTimes.isEmpty() && isExpired(startTimes.peek())) {
            // Just drop
            startTimes.poll();
        }

        if (hasReported) {
            TrackLogger.log("RepeatStartTimesValidator", " hasReported, return");
            return false;
        }

        // The comparison is strictly greater: with a threshold of 5, six calls must fall inside
        // the window.
        if (startTimes.size() > ShareTrackApolloConfig.INSTANCE.getReportThreshold()) {
            hasReported = true;
            return true;
        }

        return false;
    }
}

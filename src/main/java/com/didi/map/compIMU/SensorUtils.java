/*
 * Static helpers that keep sample lists in place, either by age through addSample or by size
 * through addBounded, and compute a population variance over a list. MotionDetector feeds each
 * sensor axis through addSample and later reads each axis through variance; addBounded holds its
 * short list of location fixes.
 */
package com.didi.map.compIMU;

import com.didi.common.map.util.DLog;

import java.util.List;

/**
 * Static helpers used by {@link MotionDetector}.
 */
public class SensorUtils {

    /** Debug logging switch; never set, so debug logging is off. */
    private static boolean debugEnabled;

    public static void logDebug(String tag, String message) {
        if (debugEnabled) {
            DLog.d(tag, message);
        }
    }

    // Append a sample and prune samples older than windowMs.
    public static void addSample(List<SensorSample> samples, Float value, int type, int windowMs) {
        if (samples == null) return;

        // Drops only from the front while the head is older than windowMs. Each sample is stamped
        // with the current time when added, so the list stays oldest-first and stopping at the
        // first fresh head is enough. Old samples are pruned only when a new one arrives.
        while (!samples.isEmpty() && System.currentTimeMillis() - samples.get(0).timestamp > windowMs) {
            samples.remove(0);
        }

        SensorSample sample = new SensorSample();
        // The boxed Float is unboxed here, so a null value throws NullPointerException.
        sample.value = value;
        sample.timestamp = System.currentTimeMillis();
        sample.type = type;
        samples.add(sample);
    }

    // Simple capped FIFO queue.
    public static <T> void addBounded(List<T> list, T value, int maxSize) {
        if (list == null) return;
        // Evicts the oldest entries until there is room, so with maxSize 3 and three items held,
        // one removal and then the append keeps the size at 3.
        while (list.size() >= maxSize) {
            list.remove(0);
        }
        list.add(value);
    }

    // Mean, then average squared difference.
    public static double variance(List<SensorSample> samples) {
        if (samples.isEmpty()) return 0.0d;

        double sum = 0.0d;
        for (SensorSample sample : samples) {
            sum += sample.value;
        }
        double mean = sum / samples.size();

        double sumSquaredDelta = 0.0d;
        for (SensorSample sample : samples) {
            sumSquaredDelta += Math.pow(sample.value - mean, 2.0d);
        }
        // Divides by n, not n - 1. For values 1, 2 and 3 the mean is 2, the squared deltas are 1,
        // 0 and 1, and the result is 2 / 3 ≈ 0.667.
        return sumSquaredDelta / samples.size();
    }
}

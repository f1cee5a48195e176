/*
 * Decides whether a buffered impact was a collision by running a fixed chain of tests over
 * accelerometer samples, each carrying the GPS time and speed of its fix. runIdentification sorts
 * the samples, derives one entry per fix, and finds the first window where the vehicle stayed slow
 * and mostly stopped. The strongest acceleration in the minute before that window is taken as the
 * peak. The peak must follow driving speed, be followed by low average motion, show spread just
 * after it, and pass a deviation-ratio test; the first failing test returns 0.
 */
package com.didichuxing.tracklib.checker.hybrid;

import android.util.Log;

import com.didichuxing.tracklib.model.CollisionConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CollisionStrategy {

    private CollisionConfig config;
    public CollisionStrategy(CollisionConfig config) {
        this.config = config;
    }


    private double averageValue(List<CollisionObj> samples) {
        if (samples.isEmpty()) return 0.0;
        double sum = 0.0;
        for (CollisionObj sample : samples){
            sum += sample.getAccMagn();
        }
        return sum / samples.size();
    }

    /**
     * Sample standard deviation, dividing by n - 1. A single-element list gives 0/0 = NaN, and
     * every >= or <= comparison on NaN is false.
     */
    private double standardDeviation(List<CollisionObj> samples) {
        if (samples == null || samples.isEmpty()) return 0.0;
        double avg = averageValue(samples);
        double variance = 0.0;
        for (CollisionObj sample : samples) {
            double diff = sample.getAccMagn() - avg;
            variance += diff * diff;
        }
        return Math.sqrt(variance / (samples.size() - 1));
    }

    /**
     * Uses the half-open window [endTime - windowSeconds s, endTime) and returns -1 when it holds
     * no samples.
     */
    private double deviationInWindow(List<CollisionObj> samples, long endTime, int windowSeconds) {
        long startTime = endTime - windowSeconds * 1000L;
        List<CollisionObj> sub = new ArrayList<>();
        for (CollisionObj sample : samples) {
            if (sample.getImuTimestamp() >= startTime && sample.getImuTimestamp() < endTime) {
                sub.add(sample);
            }
        }
        if (sub.isEmpty()) return -1.0;
        return standardDeviation(sub);
    }

    /**
     * Walks the list in order and returns the last sample whose GPS time is at or before time,
     * stopping at the first later one. Returns null if the first sample is already later.
     */
    private CollisionObj findLastBefore(List<CollisionObj> samples, long time) {
        CollisionObj sample = null;
        for (CollisionObj s : samples) {
            if (s.getGpsTimestamp() > time) {
                break;
            }
            sample = s;
        }
        return sample;
    }
    private static int compareByImuTimestamp(CollisionObj a, CollisionObj b) {
        return Long.compare(a.getImuTimestamp(), b.getImuTimestamp());
    }

    private static int compareByGpsTimestamp(CollisionObj a, CollisionObj b) {
        return Long.compare(a.getGpsTimestamp(), b.getGpsTimestamp());
    }

    /**
     * Scans fixes from min_time onward, sorted by GPS time, for the first window of windowSeconds
     * whose fixes are all below lowSpeedThreshold and whose share below zeroSpeedThreshold reaches
     * lowRatio. Returns that window's first GPS time, or null if there is none.
     */
    private Long findStartTime(List<CollisionObj> gpsList, int windowSeconds, double lowSpeedThreshold, double lowRatio, double zeroSpeedThreshold, Long min_time) {
        long windowMs = windowSeconds * 1000L;
        if (gpsList.size() == 0) return null;

        List<CollisionObj> filtered = new ArrayList<>();
        for (int i = 0; i < gpsList.size(); i++) {
            if (gpsList.get(i).getGpsTimestamp() >= min_time) filtered.add(gpsList.get(i));
        }
        if (filtered.size() == 0) return null;
        Collections.sort(filtered, (a, b) -> compareByGpsTimestamp(a, b));

        int n = filtered.size();

        boolean[] low = new boolean[n];
        boolean[] zero = new boolean[n];
        for (int k = 0; k < n; k++) {
            double speed = filtered.get(k).getGpsSpeed();
            // Both speed tests are strict, unlike the <= tests the checker uses when counting
            // fixes.
            low[k] = speed < lowSpeedThreshold;
            zero[k] = speed < zeroSpeedThreshold;
        }

        int i = 0;

        while (i < n) {
            int s = i;
            long windowStart = filtered.get(i).getGpsTimestamp();
            long windowEnd = windowStart + windowMs;
            int e = i;
            while (e < n && filtered.get(e).getGpsTimestamp() <= windowEnd) e++;
            // A window needs more than (int)(windowSeconds * 0.98) fixes. With 30 s that is 29, so
            // 30 fixes are needed; fixes at 1 Hz give 31 in the inclusive span from windowStart to
            // windowStart + 30000.
            if (e > i + (int) (windowSeconds * 0.98)) {
                int count = e - s;
                // 窗口内第一个非低速点的偏移
                int firstTrue = -1;
                for (int k = s; k < e; k++) {
                    if (!low[k]) { firstTrue = k - s; break; }
                }

                // Only a window with no fast fix can qualify, and then only by its zero-speed
                // share.
                if (firstTrue == -1) {
                    int trueCount = 0;
                    for (int k = s; k < e; k++) {
                        if (zero[k]) trueCount++;
                    }
                    double ratio = (double) trueCount / count;
                    if (ratio >= lowRatio) {
                        return windowStart;
                    }
                    else {
                        new StringBuilder().append("判断百分比：").append(ratio);
                    }
                } else if (firstTrue > 0) {
                    // Skips ahead so the next window starts at the fast fix itself, with continue
                    // bypassing i++. A window whose first fix is fast, or that fails the share,
                    // just advances by one.
                    i += firstTrue;
                    continue;
                }
            }else {
                new StringBuilder().append("GPS点位计数：").append(e-i);
            }
            i++;
        }

        return null;
    }

    private Long findPeakTime(List<CollisionObj> samples, Long startTime) {
        if (startTime == null) return null;
        // Looks for the peak in the 60 seconds up to and including the start of the stop window.
        long start = startTime - 60000L;
        long end = startTime;

        List<CollisionObj> sub = new ArrayList<>();
        for (CollisionObj sample : samples) {
            long t = sample.getImuTimestamp();
            if (t >= start && t <= end) {
                sub.add(sample);
            }
        }
        if (sub.isEmpty()) return null;

        double max = 0.0;
        long maxTime = 0;
        for (CollisionObj sample : sub) {
            double v = sample.getAccMagn();
            // Strict > keeps the earliest of equal maxima, because runIdentification has sorted
            // samples by IMU time.
            if (v > max) {
                max = v;
                maxTime = sample.getImuTimestamp();
            }
        }
        if (max < config.getPeakThreshold()) return null;
        return maxTime;
    }

    private boolean checkShortStability(List<CollisionObj> samples, Long peakTime) {
        if (peakTime == null) return false;
        // Both stability tests skip the first 10 seconds after the peak. They need the mean
        // magnitude in the rest of their span, up to 30 s here and 60 s in the long test, to be at
        // or below stillThreshold.
        long startTime = peakTime + 10000L;
        long endTime = peakTime + 30000L;

        List<CollisionObj> sub = new ArrayList<>();
        for (CollisionObj sample : samples) {
            long t = sample.getImuTimestamp();
            if (t > startTime && t <= endTime) {
                sub.add(sample);
            }
        }
        if (sub.isEmpty()) return false;
        double avg = averageValue(sub);

        return avg <= config.getStillThreshold();
    }

    private boolean checkLongStability(List<CollisionObj> samples, Long peakTime) {
        if (peakTime == null) return false;
        long startTime = peakTime + 10000L;
        long endTime = peakTime + 60000L;

        List<CollisionObj> sub = new ArrayList<>();
        for (CollisionObj sample : samples) {
            long t = sample.getImuTimestamp();
            if (t > startTime && t <= endTime) {
                sub.add(sample);
            }
        }
        if (sub.isEmpty()) return false;

        double avg = averageValue(sub);

        return avg <= config.getStillThreshold();
    }

    private boolean checkSpeedBefore(List<CollisionObj> gpsList, Long peakTime) {
        if (peakTime == null) return false;
        // Takes the speed of the fix that findLastBefore finds for 3 seconds before the peak,
        // searching the one-per-fix list.
        long target = peakTime - 3000L;

        CollisionObj sample = findLastBefore(gpsList, target);
        if (sample == null) return false;

        return sample.getGpsSpeed() >= config.getSpeedBeforeThreshold();
    }

    private boolean checkVariance(List<CollisionObj> samples, Long peakTime) {
        if (peakTime == null) return false;
        long startTime = peakTime;
        // Measures spread in the second after the peak; the lower bound is exclusive, so the peak
        // sample itself is left out.
        long endTime = peakTime + 1000L;

        List<CollisionObj> sub = new ArrayList<>();
        for (CollisionObj sample : samples) {
            long t = sample.getImuTimestamp();
            if (t > startTime && t <= endTime) {
                sub.add(sample);
            }
        }
        if (sub.isEmpty()) return false;

        double std = standardDeviation(sub);
        return std >= config.getVarianceThreshold();
    }

    private boolean checkRatio(List<CollisionObj> samples, Long peakTime) {
        if (peakTime == null) return false;
        // Windows of 1, 5 and 10 seconds end at the peak. The test passes when the 1-second
        // deviation divided by the 10-second one reaches deviationRatioThreshold, or when the
        // 10-second deviation is below minLongDeviation.
        double std1 = deviationInWindow(samples, peakTime, 1);
        double std10 = deviationInWindow(samples, peakTime, 5);
        double std60 = deviationInWindow(samples, peakTime, 10);
        Double ratio = (std1 != -1 && std10 != -1 && std10 > 0)
                ? std1 / std60
                : null;
        return (ratio != null && ratio >= config.getDeviationRatioThreshold()) || std60 < config.getMinLongDeviation();
    }

    /**
     * 判断是否发送碰撞事件
     * @param samples         采样数据
     * @param windowSeconds   时间窗口大小(秒)
     * @param speedThreshold  速度阈值
     * @param ratioThreshold  零速占比判断阈值
     * @param stillSpeedThreshold 静止速度阈值
     * @param min_time        最小时间限定值
     * @return int isCollision: 1碰撞 0未碰撞 -1数据缺失
     */
    public int runIdentification(List<CollisionObj> samples,
                                 int windowSeconds,
                                 double speedThreshold,
                                 double ratioThreshold,
                                 double stillSpeedThreshold,
                                 Long min_time) {
        try {
            if (samples == null || samples.isEmpty()) return -1;

            // Sorts the caller's list in place; the checker passes its own copy.
            Collections.sort(samples, (a, b) -> compareByImuTimestamp(a, b));
            List<CollisionObj> samplesUnique = new ArrayList<>();
            // Keeps a sample only when its GPS time differs from the previous sorted sample's,
            // giving one entry per run of samples that share a fix. For example, GPS times 1000,
            // 1000, 2000 keep the first and third samples.
            for (int i = 0; i < samples.size(); i++) {
                if (i == 0) samplesUnique.add(samples.get(i));
                else if (samples.get(i).getGpsTimestamp() != samples.get(i-1).getGpsTimestamp()) {
                    samplesUnique.add(samples.get(i));
                }
            }

            // Speed-based tests use the one-per-fix list, while the acceleration tests use every
            // sample.
            Long startTime = findStartTime(samplesUnique, windowSeconds, speedThreshold, ratioThreshold, stillSpeedThreshold, min_time);
            if (startTime == null) return 0;
            Long peakTime = findPeakTime(samples, startTime);
            if (peakTime == null) return 0;
            if (!checkSpeedBefore(samplesUnique, peakTime)) return 0;
            if (!checkShortStability(samples, peakTime)) return 0;
            if (!checkLongStability(samples, peakTime)) return 0;
            if (!checkVariance(samples, peakTime)) return 0;
            if (!checkRatio(samples, peakTime)) return 0;
            return 1;
        } catch (Exception e) {
            Log.e("CollisionStrategyVal", "identifyCollision failed", e);
            // Any exception in any stage reads as no collision, not as missing data.
            return 0;
        }
    }

    /**
     * Takes the window, speed and ratio settings from the config; min_time is compared against GPS
     * times when the stop window is searched.
     */
    public int identifyCollision(List<CollisionObj> samples,
                                 Long min_time) {
        return runIdentification(samples,
                config.getWindowSeconds(), config.getSpeedThreshold(), config.getRatioThreshold(), config.getStillSpeedThreshold(), // 速度配置
                min_time);
    }

}

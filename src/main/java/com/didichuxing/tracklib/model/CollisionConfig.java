/*
 * Settings of the collision check (CollisionImuChecker, CollisionStrategy): the acceleration peak
 * and base levels, the stillness, variance and deviation-ratio tests, and the speed window that
 * must follow a peak. Values come from the tracking configuration sent by the server (read with
 * Gson into these fields); a fresh instance has every threshold at 0 and the check off. The
 * current configuration is kept in config.
 */
package com.didichuxing.tracklib.model;

public class CollisionConfig {
    /** The configuration in force; a default (off) one until the server sends another. */
    public static CollisionConfig config = new CollisionConfig();

    private boolean enabled;
    private double peakThreshold;
    private double baseThreshold;
    private double accMagnThreshold;
    private double stillThreshold;
    private double speedBeforeThreshold;
    private double varianceThreshold;
    private double deviationRatioThreshold;
    private double minLongDeviation;
    private int windowSeconds;
    private double speedThreshold;
    private double ratioThreshold;
    private double stillSpeedThreshold;

    public boolean isEnabled() {
        return enabled;
    }

    public double getPeakThreshold() {
        return peakThreshold;
    }

    public double getBaseThreshold() {
        return baseThreshold;
    }

    public double getAccMagnThreshold() {
        return accMagnThreshold;
    }

    public double getStillThreshold() {
        return stillThreshold;
    }

    public double getSpeedBeforeThreshold() {
        return speedBeforeThreshold;
    }

    public double getVarianceThreshold() {
        return varianceThreshold;
    }

    public double getDeviationRatioThreshold() {
        return deviationRatioThreshold;
    }

    public double getMinLongDeviation() {
        return minLongDeviation;
    }

    public int getWindowSeconds() {
        return windowSeconds;
    }

    public double getSpeedThreshold() {
        return speedThreshold;
    }

    public double getRatioThreshold() {
        return ratioThreshold;
    }

    public double getStillSpeedThreshold() {
        return stillSpeedThreshold;
    }
}

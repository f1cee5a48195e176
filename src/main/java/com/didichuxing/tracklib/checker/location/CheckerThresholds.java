/*
 * Mutable default limits that location checkers fall back to when constructed with null. Each
 * checker reads its own fields at check time.
 */
package com.didichuxing.tracklib.checker.location;

/**
 * Default thresholds for location checkers.
 */
public class CheckerThresholds {
    public float speedStep = 2;

    public float decelerationLimit = -4.5f;

    /**
     * Compared with the timestamp span between a window's first and last point.
     */
    public long accelerationDuration = 2 * 1000;
    public long decelerationDuration = 2 * 1000;
    public long laneChangingDuration = 2 * 1000;
    public long swerveDuration = 2 * 1000;

    public int accelerationMinCount = 3;
    public int decelerationMinCount = 3;
    /**
     * An upper bound, unlike the minimum counts: the lane change check rejects windows with more
     * turning points than this.
     */
    public int laneChangingMaxCount = 3;
    public int swerveMinCount = 3;
    public int turnMinCount = 3;
    public int turnMaxCount = 3;

    public int speedLevelLow = 4;
    public int speedLevelHigh = 6;
    public double lowSpeedLimit=35;
    public double midSpeedLimit=12;
    public double highSpeedLimit=20;

    public double bearingLimit = 5.0;
    public double swerveLimit = 5.0;

    public long windowDuration = 16 * 1000;

}

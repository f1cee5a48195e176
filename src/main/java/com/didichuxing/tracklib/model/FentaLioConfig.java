/*
 * Configuration of the four-emergency check (FentaLioChecker), as the trip-risk configuration
 * delivers it: how many seconds of GPS and IMU data the check keeps (0 or less: its own default),
 * and the thresholds of its hard acceleration/braking, lane change and sharp turn judgements.
 * Speeds are in km/h, angles in degrees, angular rates in degrees per second (GPS) or rad/s (IMU),
 * durations in seconds unless named in milliseconds.
 */
package com.didichuxing.tracklib.model;

public class FentaLioConfig {
    public int cacheSeconds;
    public AccelerationConfig accelerationConfig = new AccelerationConfig();
    public LaneChangeConfig laneChangeConfig = new LaneChangeConfig();
    public TurnConfig turnConfig = new TurnConfig();

    public int getCacheSeconds() {
        return cacheSeconds;
    }

    public AccelerationConfig getAccelerationConfig() {
        return accelerationConfig;
    }

    public LaneChangeConfig getLaneChangeConfig() {
        return laneChangeConfig;
    }

    public TurnConfig getTurnConfig() {
        return turnConfig;
    }

    /** Lane change: a GPS bearing swing and its recovery, or an alternating IMU gyro window. */
    public static class LaneChangeConfig {
        public double gpsRotationDurationUpperBound;
        public double gpsTotalRotationAngleLowerBound;
        public double gpsTotalRotationAngleUpperBound;
        public double gpsRecoveryAngleRatioThreshold;
        public double speedThreshold;
        public double speedThresholdFlag1;
        public double speedStdThreshold;
        public double gyroStdThreshold;
        public double gyroThreshold;
        /** Lower and upper bound of the second gyro band. */
        public double[] secondThresholds = new double[2];
        /** Lower and upper bound of the baseline window's standard deviation. */
        public double[] stdThresholds = new double[2];
        public double strategy2AlternatingSumThreshold;
        public double strategy2ContinuousPointAbsThreshold1;
        public double strategy2ContinuousPointAbsThreshold2;
        /** Milliseconds after the turning point in which the GPS speed is checked. */
        public double timeWindow;
    }

    /** Sharp turn: GPS angular velocity by speed band, confirmed by the IMU window. */
    public static class TurnConfig {
        public double imuQualityStdMin;
        public double imuQualityStdMax;
        public double mediumSpeedMin;
        public double mediumSpeedMax;
        public double mediumSpeedAngularThreshold;
        public double mediumSpeedImuMaxMin;
        public double mediumSpeedImuMaxMax;
        public double mediumSpeedImuMinMin;
        public double highSpeedMin;
        public double highSpeedAngularThreshold;
        public double highSpeedImuMaxMin;
        public double highSpeedImuMaxMax;
        public double highSpeedImuMinMin;
    }
}

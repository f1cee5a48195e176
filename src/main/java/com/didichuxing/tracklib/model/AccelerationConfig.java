/*
 * Thresholds of the harsh acceleration and harsh braking checks (the acceleration part of the
 * trip-risk configuration, FentaLioConfig.getAccelerationConfig). Speeds are in km/h, GPS
 * accelerations in m/s^2 (braking ones negative), IMU values are jerk magnitudes, and the point
 * count is how many IMU samples of a window must clear the band's jerk limit. Speed splits into
 * three bands: up to speedThresholdLow, up to speedThresholdHigh, and above. The IMU defaults are
 * the limits the braking check names its counters after (140, 110 and 80); the others come from
 * the configuration.
 */
package com.didichuxing.tracklib.model;

public class AccelerationConfig {
    public double speedThresholdLow;
    public double speedThresholdHigh;
    public int imuFeaturePointCountThreshold;

    // Harsh braking.
    public double gpsDecelerationThresholdLowSpeed;
    public double gpsDecelerationThresholdMidSpeed;
    public double gpsDecelerationThresholdHighSpeed;
    public double decImuAccMagThresholdLowSpeed = 140;
    public double imuDecMagThresholdMidSpeed = 110;
    public double imuDecMagThresholdHighSpeed = 80;

    // Harsh acceleration.
    public double gpsAccelerationThresholdLowSpeed;
    public double gpsAccelerationThresholdMidSpeed;
    public double gpsAccelerationThresholdHighSpeed;
    public double accImuAccMagThresholdLowSpeed;
    public double imuAccMagThresholdMidSpeed;
    public double imuAccMagThresholdHighSpeed;
}

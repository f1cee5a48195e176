/*
 * Settings of the driving-risk model: the score above which each behaviour (acceleration,
 * deceleration, swerve, lane change) is reported, and the statistics of each input feature by
 * name (null for a feature that has none).
 */
package com.didichuxing.tracklib.model;

import java.util.HashMap;
import java.util.Map;

public class RiskModelConfig {
    private double accelerationThreshold;
    private double decelerationThreshold;
    private double swerveThreshold;
    private double laneChangingThreshold;
    private Map<String, FeatureStats> featureStats = new HashMap<>();

    public double getAccelerationThreshold() {
        return accelerationThreshold;
    }

    public void setAccelerationThreshold(double accelerationThreshold) {
        this.accelerationThreshold = accelerationThreshold;
    }

    public double getDecelerationThreshold() {
        return decelerationThreshold;
    }

    public void setDecelerationThreshold(double decelerationThreshold) {
        this.decelerationThreshold = decelerationThreshold;
    }

    public double getSwerveThreshold() {
        return swerveThreshold;
    }

    public void setSwerveThreshold(double swerveThreshold) {
        this.swerveThreshold = swerveThreshold;
    }

    public double getLaneChangingThreshold() {
        return laneChangingThreshold;
    }

    public void setLaneChangingThreshold(double laneChangingThreshold) {
        this.laneChangingThreshold = laneChangingThreshold;
    }

    public FeatureStats getFeatureStats(String key) {
        return featureStats == null ? null : featureStats.get(key);
    }

    public void setFeatureStats(String key, FeatureStats stats) {
        if (featureStats == null) {
            featureStats = new HashMap<>();
        }
        featureStats.put(key, stats);
    }
}

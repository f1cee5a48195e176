/*
 * Mean and standard deviation of one model input feature, used to normalise its values.
 */
package com.didichuxing.tracklib.model;

public class FeatureStats {
    private double mean;
    private double std;

    public FeatureStats() {
    }

    public FeatureStats(double mean, double std) {
        this.mean = mean;
        this.std = std;
    }

    public double getMean() {
        return mean;
    }

    public double getStd() {
        return std;
    }
}

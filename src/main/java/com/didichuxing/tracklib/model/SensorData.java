/*
 * The reading of one IMU sensor in a frame: its axis values (x, y, z for the accelerometer,
 * gyroscope or magnetometer).
 */
package com.didichuxing.tracklib.model;

public class SensorData {
    private final double[] data;

    public SensorData(double[] data) {
        this.data = data;
    }

    public double[] getData() {
        return data;
    }
}

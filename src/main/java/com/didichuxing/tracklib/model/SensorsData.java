/*
 * One IMU frame of the risk tracker: the time it was taken and the readings of the accelerometer,
 * gyroscope and magnetometer, plus linear acceleration and gravity where the device gives them
 * (null when absent).
 */
package com.didichuxing.tracklib.model;

public class SensorsData implements ExpirableItem {
    private long timeStamp;
    private SensorData acc;
    private SensorData gyro;
    private SensorData magn;
    private SensorData linAcc;
    private SensorData grav;

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public SensorData getAcc() {
        return acc;
    }

    public void setAcc(SensorData acc) {
        this.acc = acc;
    }

    public SensorData getGyro() {
        return gyro;
    }

    public void setGyro(SensorData gyro) {
        this.gyro = gyro;
    }

    public SensorData getMagn() {
        return magn;
    }

    public void setMagn(SensorData magn) {
        this.magn = magn;
    }

    public SensorData getLinAcc() {
        return linAcc;
    }

    public void setLinAcc(SensorData linAcc) {
        this.linAcc = linAcc;
    }

    public SensorData getGrav() {
        return grav;
    }

    public void setGrav(SensorData grav) {
        this.grav = grav;
    }

    /**
     * True once the frame is older than maxAgeMs (TrackPointQueue asks with its maximum age, as
     * for Location).
     */
    @Override
    public boolean isExpire(long maxAgeMs) {
        return System.currentTimeMillis() - timeStamp > maxAgeMs;
    }
}

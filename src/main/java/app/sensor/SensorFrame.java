/*
 * Snapshot of one sensor reading: a timestamp plus three-axis accelerometer, gyroscope and
 * magnetometer values copied out of a SensorsData. Axes that are not present stay at 0.0. Getters
 * return new arrays, so callers cannot alter the stored values.
 */
package app.sensor;

import com.didichuxing.tracklib.model.SensorsData;

public class SensorFrame {
    long timestamp;
    double accX, accY, accZ;
    double gyroX, gyroY, gyroZ;
    double magnX, magnY, magnZ;

    public SensorFrame(SensorsData trackingSensorsData) {
        timestamp = trackingSensorsData.getTimeStamp();
        // getAcc() and getGyro() are dereferenced with no null check, so the input must always
        // supply both.
        double[] acc = trackingSensorsData.getAcc().getData();
        double[] gyro = trackingSensorsData.getGyro().getData();
        // Only the first three values are read; a null or shorter array leaves all three axes at
        // 0.0.
        if (acc != null && acc.length >= 3) {
            accX = acc[0];
            accY = acc[1];
            accZ = acc[2];
        }

        if (gyro != null && gyro.length >= 3) {
            gyroX = gyro[0];
            gyroY = gyro[1];
            gyroZ = gyro[2];
        }

        // The magnetometer is optional: a null holder or a short array leaves magnX, magnY and
        // magnZ at 0.0.
        if(trackingSensorsData.getMagn() != null) {
            double[] magn = trackingSensorsData.getMagn().getData();
            if (magn != null && magn.length >= 3) {
                magnX = magn[0];
                magnY = magn[1];
                magnZ = magn[2];
            }
        }
    }

    public double[] getAcc() {
        // A fresh array is built on each call, so writing into the result never changes this
        // frame.
        return new double[] {accX, accY, accZ};
    }

    public double[] getGyro() {
        return new double[] {gyroX, gyroY, gyroZ};
    }

    public double[] getMagn() {
        return new double[] {magnX, magnY, magnZ};
    }

    public long getTimestamp() {
        return timestamp;
    }
}

/*
 * The VDR module's check on raw inertial readings before SensorCollector passes them on: a reading
 * is taken when it has three finite axes and is newer than the last one taken for that sensor.
 * The taken values are left in accelValues / gyroValues, which the collector dispatches.
 */
package com.didi.vdr;

public final class SensorFilter {
    /** Last accelerometer reading taken (x, y, z, m/s²). */
    public static final float[] accelValues = new float[3];
    /** Last gyroscope reading taken (x, y, z, rad/s). */
    public static final float[] gyroValues = new float[3];

    private static long lastAccelTimestamp = 0;
    private static long lastGyroTimestamp = 0;

    private SensorFilter() {
    }

    public static synchronized boolean isAccelValid(float[] values, long timestamp) {
        if (!isUsable(values) || timestamp <= lastAccelTimestamp) {
            return false;
        }
        lastAccelTimestamp = timestamp;
        System.arraycopy(values, 0, accelValues, 0, 3);
        return true;
    }

    public static synchronized boolean isGyroValid(float[] values, long timestamp) {
        if (!isUsable(values) || timestamp <= lastGyroTimestamp) {
            return false;
        }
        lastGyroTimestamp = timestamp;
        System.arraycopy(values, 0, gyroValues, 0, 3);
        return true;
    }

    private static boolean isUsable(float[] values) {
        if (values == null || values.length < 3) {
            return false;
        }
        for (int i = 0; i < 3; i++) {
            if (Float.isNaN(values[i]) || Float.isInfinite(values[i])) {
                return false;
            }
        }
        return true;
    }
}

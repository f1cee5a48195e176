/*
 * Plain holder for one timestamped reading of a single sensor axis; MotionDetector tags
 * accelerometer readings with type 1 and gyroscope readings with type 4.
 */
package com.didi.map.compIMU;

/**
 * Sensor sample used by {@link MotionDetector}.
 * Holds one reading of a single sensor axis.
 */
public class SensorSample {
    public float value;
    public long timestamp;
    public int type;
}

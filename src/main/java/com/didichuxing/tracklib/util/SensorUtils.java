/*
 * Checks for a gyroscope by asking SensorManager for sensors of TYPE_GYROSCOPE; any entry counts,
 * and GyroMotionChecker uses this as one condition of its result.
 */
package com.didichuxing.tracklib.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.List;

/**
 * 传感器工具类。
 */
public class SensorUtils {
    private SensorUtils() {

    }

    /**
     * 判断设备是否存在陀螺仪。
     *
     * @param context 上下文
     * @return true 表示存在陀螺仪
     */
    public static boolean hasGyroscope(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_GYROSCOPE);
        return !sensors.isEmpty();
    }
}

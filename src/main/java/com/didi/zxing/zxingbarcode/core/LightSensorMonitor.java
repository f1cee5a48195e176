/*
 * Watches the ambient light sensor and tells a LightListener whether the light counts as low.
 * Callers set a listener and call start, which registers at normal delay. They call stop to
 * unregister and drop the listener. Readings are handled at most once per 200 ms. On a device
 * without a light sensor, start and stop register and unregister nothing.
 */
package com.didi.zxing.zxingbarcode.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class LightSensorMonitor implements SensorEventListener {

    private final SensorManager sensorManager;
    private final Sensor lightSensor;
    private LightListener listener; // 回调接口
    /**
     * Wall-clock millis of the last reading acted on; it starts at 0, so the first event always
     * passes the 200 ms check.
     */
    private long lastSampleTime;

    public interface LightListener {
        void onLowLightChanged(boolean isLow);
    }

    public LightSensorMonitor(Context context) {
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
    }

    public void start() {
        if (sensorManager != null && lightSensor != null) {
            sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void setListener(LightListener listener1) {
        listener = listener1;
    }

    public void stop() {
        if (sensorManager != null && lightSensor != null) {
            sensorManager.unregisterListener(this);
        }
        // The listener is cleared, so after a stop and a new start nothing is reported until
        // setListener is called again.
        listener = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = System.currentTimeMillis();
        // 限制采样频率，每 200ms 检测一次
        if (now - lastSampleTime < 200) return;
        lastSampleTime = now;

        if (listener != null) {
            // 亮度不高于 40 lux 判定为光线不足
            float lux = event.values[0];
            // Sent on every accepted sample, not only on a change, so the listener can get the
            // same value many times in a row.
            listener.onLowLightChanged(lux <= 40.f);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}
}

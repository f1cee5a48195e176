/*
 * Receives Android sensor events, turns their boot-relative timestamps into wall-clock
 * milliseconds, throttles each sensor on its own and passes the readings to every registered
 * SensorDataListener. One shared instance comes from getInstance. Listeners live in a
 * copy-on-write set, so dispatch can iterate while they are added or removed. Removing the last
 * listener stops the sensors unless SensorSwitch.keepRunning holds. Each stop clears the
 * per-sensor last-event times, so after a restart the first event only seeds the throttle.
 */
package com.didi.flp.v3;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import com.didi.vdr.SensorFilter;

import java.util.concurrent.CopyOnWriteArraySet;

import r3.SensorSwitch;

public class SensorCollector {

	public interface SensorDataListener {
		void onAcceleration(float x, float y, float z, long timestamp, long timestampNs);

		void onGyroscope(float x, float y, float z, long timestamp, long timestampNs);

		void onMagnetic(float x, float y, float z, long timestamp);

		void onOrientation(float azimuth, float pitch, float roll, long timestamp);

		void onPressure(float p, float offset, float height, long timestamp);
	}

	private int sensorDelayMs = 10 * 1000;
	private int sensorTimeoutMs = 40 * 1000;
	private final long orientationIntervalMs = 35 * 1000;
	private Context context;
	private SensorManager sensorManager;
	private CopyOnWriteArraySet<SensorDataListener> listeners = new CopyOnWriteArraySet<>();
	private volatile Handler handler = null;

	// type: 0 accelerometer, 1 gyroscope, 2 pressure, 3 magnetic field, 5 orientation
	private void dispatchSensorData(float x, float y, float z, int type, long timestamp, long timestampNs) {
		for (SensorDataListener listener : listeners) {
			switch (type) {
				case 0:
					listener.onAcceleration(x, y, z, timestamp, timestampNs / 1000000L);
					break;
				case 1:
					listener.onGyroscope(x, y, z, timestamp, timestampNs / 1000000L);
					break;
				case 2:
					listener.onPressure(x, y, z, timestamp);
					break;
				case 3:
					listener.onMagnetic(x, y, z, timestamp);
					break;
				case 5:
					listener.onOrientation(x, y, z, timestamp);
					break;
			}
		}
	}

	/**
	 * Last dispatched event time per sensor in microseconds (event.timestamp / 1000); 0 means no
	 * event seen since the last stop.
	 */
	private long lastAccelTime = 0;
	private long lastGyroTime = 0;
	private long lastPressureTime = 0;
	private long lastMagneticTime = 0;
	private long lastOrientationTime = 0;
	/**
	 * Compared with microsecond deltas, so 7500 passes events more than 7.5 ms apart; zero or
	 * below turns throttling off for accelerometer, gyroscope and pressure.
	 */
	private long minEventIntervalMs = 7500;
	private final float[] rotationMatrix = new float[9];
	private final float[] orientationValues = new float[3];
	private final SensorEventListener sensorListener = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent event) {
			if (event == null)
				return;
			// event.timestamp and elapsedRealtimeNanos share the boot clock, so their difference
			// in ms, added to currentTimeMillis, gives the event's wall-clock time; an event 20 ms
			// old yields now minus 20.
			long timeDelta = (event.timestamp - SystemClock.elapsedRealtimeNanos()) / 1000000L;
			long timestamp = System.currentTimeMillis() + timeDelta;
			if (event.values != null) {
				// clone for dispatching and thread safe.
				float[] values = event.values.clone();
				if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER_UNCALIBRATED
						|| event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
					// Only after isAccelValid accepts the reading is it dispatched, and the values
					// come from SensorFilter.accelValues rather than from the raw event.
					if (SensorFilter.isAccelValid(values, timestamp)) {
						// The first accepted event only records its time; dispatch starts with the
						// next event that is far enough apart.
						if (lastAccelTime != 0) {
							long deltaTime = event.timestamp / 1000 - lastAccelTime;
							if (minEventIntervalMs <= 0 || deltaTime > minEventIntervalMs) {
								dispatchSensorData(SensorFilter.accelValues[0], SensorFilter.accelValues[1],
										SensorFilter.accelValues[2], 0, timestamp,
										event.timestamp);
								lastAccelTime = event.timestamp / 1000;
							}
						} else {
							lastAccelTime = event.timestamp / 1000;
						}
					}
				} else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE
						|| event.sensor.getType() == Sensor.TYPE_GYROSCOPE_UNCALIBRATED) {
					if (SensorFilter.isGyroValid(values, timestamp)) {
						if (lastGyroTime != 0) {
							long deltaTime = event.timestamp / 1000 - lastGyroTime;
							if (minEventIntervalMs <= 0 || deltaTime > minEventIntervalMs) {
								dispatchSensorData(SensorFilter.gyroValues[0], SensorFilter.gyroValues[1],
										SensorFilter.gyroValues[2], 1, timestamp, event.timestamp);
								lastGyroTime = event.timestamp / 1000;
							}
						} else {
							lastGyroTime = event.timestamp / 1000;
						}
					}
				} else if (event.sensor.getType() == Sensor.TYPE_PRESSURE) {
					if (lastPressureTime != 0) {
						long deltaTime = event.timestamp / 1000 - lastPressureTime;
						if (minEventIntervalMs <= 0 || deltaTime > minEventIntervalMs) {
							// Only the first value is sent as pressure; offset and height are
							// passed as 0.
							dispatchSensorData(values[0], 0, 0, 2, timestamp, event.timestamp);
							lastPressureTime = event.timestamp / 1000;
						}
					} else {
						lastPressureTime = event.timestamp / 1000;
					}
				} else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
					if (lastMagneticTime != 0) {
						long deltaTime = event.timestamp / 1000 - lastMagneticTime;
						// Magnetic and orientation use orientationIntervalMs (35,000 µs, 35 ms)
						// and ignore minEventIntervalMs.
						if (deltaTime > orientationIntervalMs) {
							dispatchSensorData(values[0], values[1], values[2], 3, timestamp,
									event.timestamp);
							lastMagneticTime = event.timestamp / 1000;
						}
					} else {
						lastMagneticTime = event.timestamp / 1000;
					}
				} else if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
					if (lastOrientationTime != 0) {
						long deltaTime = event.timestamp / 1000 - lastOrientationTime;
						if (deltaTime > orientationIntervalMs) {
							SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
							float[] orientation = SensorManager.getOrientation(rotationMatrix, orientationValues);

							// orientation contains azimuth, pitch and roll
							// in radians
							float azimuth = (float) (Math.toDegrees(orientation[0]) + 360);
							azimuth = azimuth % 360;
							float pitch = (float) Math.toDegrees(orientation[1]);
							float roll = (float) Math.toDegrees(orientation[2]);

							dispatchSensorData(azimuth, pitch, roll, 5, timestamp, event.timestamp);

							lastOrientationTime = event.timestamp / 1000;
						}
					} else {
						lastOrientationTime = event.timestamp / 1000;
					}
				}
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	/**
	 * Synchronized so that a removal and the stop that may follow do not interleave between
	 * callers.
	 */
	public synchronized void removeListener(SensorDataListener listener) {
		listeners.remove(listener);
		if (listeners.isEmpty()) {
			stopSensors();
		}
	}

	private void unregisterSensors() {
		sensorManager.unregisterListener(sensorListener);
	}

	/**
	 * Does nothing while context is null or SensorSwitch.keepRunning is true, so listeners and
	 * throttle times then stay as they are.
	 */
	private void stopSensors() {
		if (context == null || SensorSwitch.keepRunning) {
			return;
		}

		if (sensorManager != null) {
			unregisterSensors();
			sensorManager = null;
		}
		listeners.clear();
		lastAccelTime = 0;
		lastGyroTime = 0;
		lastPressureTime = 0;
		lastMagneticTime = 0;
		lastOrientationTime = 0;
		Log.i("Sensor manager", "stop at :" + System.currentTimeMillis());
	}

	/**
	 * The holder class loads on the first getInstance call, so JVM class initialization creates
	 * the instance once without extra locking.
	 */
	private static class InstanceHolder {
		static final SensorCollector instance = new SensorCollector();
	}

	public static SensorCollector getInstance() {
		return InstanceHolder.instance;
	}

	private SensorCollector() {
	}

}

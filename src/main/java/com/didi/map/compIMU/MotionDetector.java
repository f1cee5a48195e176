/*
 * Decides whether the device is stationary from two sources: a window of up to three accurate
 * location fixes, and time-windowed buffers of accelerometer and gyroscope readings. The sensor
 * listener appends each axis reading to its own buffer and counts events. On each MSG_REPEAT, the
 * main-looper handler recomputes the combined accelerometer variance, resets the counts and
 * reposts itself 500 ms later. startTask registers the listener and replaces the six buffers;
 * stopTask unregisters it, cancels handler messages and drops the location list. The running flag
 * gates the listener, recordLocation and isStatic. Buffers, counts, variance and the handler are
 * static and shared through the single instance from getInstance.
 */
package com.didi.map.compIMU;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.didi.common.map.model.GpsPoint;
import com.didi.common.map.util.DLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Detects whether the device is static by combining:
 * <ol>
 *   <li>Recent location fixes filtered by accuracy / speed thresholds.</li>
 *   <li>Variance of accelerometer samples and the range of gyroscope samples.</li>
 * </ol>
 */
public class MotionDetector {

    // --- Tunable thresholds ---
    private float stillThreshold = 0.2f;            // per-axis still gate
    private double staticThreshold;                 // total-variance cap
    /**
     * recordLocation stores only points whose accuracy is strictly below this; other points never
     * enter recentLocations.
     */
    private int recordAccuracyLimit;                // GpsPoint.accuracy max
    private int quickAccuracyLimit;                 // GpsPoint.accuracy max for "fast" fix
    private int quickSpeedLimit;                    // GpsPoint.velocity min for "fast" fix
    private final double epsilon = 1e-10;

    // Location window
    private static List<GpsPoint> recentLocations;   // capacity 3
    private static int sampleCount;

    // --- Sensor buffers ---
    private static List<SensorSample> accelXSamples;
    private static List<SensorSample> accelYSamples;
    private static List<SensorSample> accelZSamples;
    private static List<SensorSample> gyroXSamples;
    private static List<SensorSample> gyroYSamples;
    private static List<SensorSample> gyroZSamples;

    /**
     * Passed as windowMs to addSample, so each append prunes that axis's samples older than this
     * many milliseconds.
     */
    private static int maxSampleAgeMs;              // sample window
    /**
     * Incremented once per accelerometer event. The handler resets it to 0 each cycle after
     * computeTotalVariance logs it, and stopTask resets it as well.
     */
    private static int accelSampleCount;
    private static int gyroSampleCount;
    /**
     * Starts at 100, so getTotalVariance returns that value until computeTotalVariance first runs.
     */
    private static double totalVariance = 100d;

    // --- Sensors ---
    private SensorManager sensorManager;
    private Placeholder2 placeholder =
            new Placeholder2();
    private Sensor accelSensor;
    private Sensor gyroSensor;
    /**
     * startTask sets each ready flag by whether the matching default sensor exists; isStatic and
     * isSensorsReady need both flags.
     */
    private boolean gyroReady = false;
    private boolean accelReady = false;
    /**
     * Checked by startTask and stopTask, so repeated starts or stops are no-ops; the listener,
     * recordLocation and isStatic also do nothing while it is false.
     */
    private boolean running = false;

    /**
     * The same listener object is registered for both sensors, so one unregisterListener call
     * removes both registrations.
     */
    private SensorEventListener sensorListener;

    // --- Self scheduler (reposts every 500 ms to collect variance) ---
    private static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only MSG_REPEAT is handled. Each handling reposts it 500 ms later, so once one is
            // sent the loop runs until stopTask clears the handler's queue.
            if (msg.what == MSG_REPEAT) {
                refreshVariance();
                // The counts are reset after computeTotalVariance has logged them, so each log
                // line shows the events received since the previous cycle.
                setAccelSampleCount(0);
                setGyroSampleCount(0);
                getHandler().sendEmptyMessageDelayed(MSG_REPEAT, 500);
            }
        }
    };

    // Tasks that register / unregister the sensor listeners
    private Runnable startTask;
    private Runnable stopTask;

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed instance to another thread.
     */
    private volatile static MotionDetector instance;

    /**
     * Only builds the listener and the two tasks; nothing is registered here, so the sensors stay
     * idle until startTask runs.
     */
    private MotionDetector() {
        sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // Drops events that arrive before startTask has created the buffers or after
                // stopTask has cleared running.
                if (!isRunning(MotionDetector.this)) {
                    return;
                }

                switch (event.sensor.getType()) {
                    case Sensor.TYPE_ACCELEROMETER: {
                        float ax = event.values[0];
                        float ay = event.values[1];
                        float az = event.values[2];
                        setAccelSampleCount(getAccelSampleCount() + 1);
                        // Each axis goes to its own buffer with tag 1; the append also prunes that
                        // buffer by maxSampleAgeMs.
                        SensorUtils.addSample(getAccelXSamples(), Float.valueOf(ax), 1, getMaxSampleAgeMs());
                        SensorUtils.addSample(getAccelYSamples(), Float.valueOf(ay), 1, getMaxSampleAgeMs());
                        SensorUtils.addSample(getAccelZSamples(), Float.valueOf(az), 1, getMaxSampleAgeMs());
                        break;
                    }
                    case Sensor.TYPE_GYROSCOPE: {
                        float gx = event.values[0];
                        float gy = event.values[1];
                        float gz = event.values[2];
                        // The gyroscope axes are tagged 4 and are pruned by the same window as the
                        // accelerometer axes.
                        SensorUtils.addSample(getGyroXSamples(), Float.valueOf(gx), 4, getMaxSampleAgeMs());
                        SensorUtils.addSample(getGyroYSamples(), Float.valueOf(gy), 4, getMaxSampleAgeMs());
                        SensorUtils.addSample(getGyroZSamples(), Float.valueOf(gz), 4, getMaxSampleAgeMs());
                        setGyroSampleCount(getGyroSampleCount() + 1);
                        break;
                    }
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
                // ignored
            }
        };

        // Returns at once if already running. Otherwise it looks up and registers both sensors,
        // records which ones exist, replaces the buffers and only then sets running.
        startTask = new Runnable() {
            public void run() {
                if (isRunning(MotionDetector.this)) {
                    return;
                }
                // The shared listener is registered only when a default sensor is found; otherwise
                // accelReady stays false, and isStatic cannot report true.
                setAccelSensor(MotionDetector.this, getSensorManager(MotionDetector.this).getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
                if (getAccelSensor(MotionDetector.this) != null) {
                    setAccelReady(MotionDetector.this, true);
                    getSensorManager(MotionDetector.this).registerListener(getSensorListener(MotionDetector.this), MotionDetector.getAccelSensor(MotionDetector.this), SensorManager.SENSOR_DELAY_NORMAL);
                } else {
                    DLog.d("StaticChecker", "acceler sensor is null");
                    setAccelReady(MotionDetector.this, false);
                }
                if (getSensorManager(MotionDetector.this) != null) {
                    setGyroSensor(MotionDetector.this, getSensorManager(MotionDetector.this).getDefaultSensor(Sensor.TYPE_GYROSCOPE));
                }
                // A missing gyroscope leaves gyroReady false, which also makes isSensorsReady and
                // isStatic false.
                if (getGyroSensor(MotionDetector.this) != null) {
                    getSensorManager(MotionDetector.this).registerListener(getSensorListener(MotionDetector.this), MotionDetector.getGyroSensor(MotionDetector.this), SensorManager.SENSOR_DELAY_NORMAL);
                    setGyroReady(MotionDetector.this, true);
                } else {
                    setGyroReady(MotionDetector.this, false);
                    DLog.d("StaticChecker", "acceler sensor is null");
                }
                // Fresh lists discard samples from any earlier run. They are created before
                // running is set, and the already-registered listener drops events until then, so
                // it never appends to a missing list.
                setGyroXSamples(new ArrayList<>());
                setAccelYSamples(new ArrayList<>());
                setAccelZSamples(new ArrayList<>());
                setGyroYSamples(new ArrayList<>());
                setAccelXSamples(new ArrayList<>());
                setGyroZSamples(new ArrayList<>());
                setRecentLocations(new ArrayList<>());
                setRunning(MotionDetector.this, true);
            }
        };

        stopTask = new Runnable() {
            public void run() {
                if (!isRunning(MotionDetector.this)) return;
                // running is cleared first, so events still in flight and calls to isStatic and
                // recordLocation stop touching the buffers before they are unregistered.
                setRunning(MotionDetector.this, false);
                if (getSensorManager(MotionDetector.this) != null) {
                    getSensorManager(MotionDetector.this).unregisterListener(getSensorListener(MotionDetector.this));
                }
                if (getSensorManager(MotionDetector.this) != null) {
                    getSensorManager(MotionDetector.this).unregisterListener(getSensorListener(MotionDetector.this));
                }
                setAccelSampleCount(0);
                // Removes every pending message on the shared static handler, which ends the 500
                // ms MSG_REPEAT loop.
                getHandler().removeCallbacksAndMessages(null);
                // The location list is dropped. recordLocation and hasEnoughGoodLocations are
                // reached only while running, so they do not touch it while stopped.
                setRecentLocations((List<GpsPoint>) null);

            }
        };

    }

    /**
     * Package-level entry that the handler uses to trigger a recomputation.
     */
    static void refreshVariance() {
        computeTotalVariance();
    }

    /**
     * Combines the three per-axis accelerometer variances as a Euclidean norm. For variances 0.03,
     * 0.04 and 0, the result is sqrt(0.0009 + 0.0016) = 0.05.
     */
    private static void computeTotalVariance() {
        double xVariance = SensorUtils.variance(getAccelXSamples());
        double yVariance = SensorUtils.variance(getAccelYSamples());
        double zVariance = SensorUtils.variance(getAccelZSamples());
        SensorUtils.logDebug("StaticChecker", "[res] xVariance = " + xVariance + ", yVariance = " + yVariance + ", zVariance = " + zVariance);
        double squared = Math.pow(xVariance, 2.0);
        double squared2 = Math.pow(yVariance, 2.0);
        double squared3 = Math.pow(zVariance, 2.0);
        totalVariance = Math.sqrt(squared + squared2 + squared3);
        DLog.d("StaticChecker", "[res] totalVariance = " + totalVariance + ", mCount = " + sampleCount + ", hz=" + getAccelSampleCount() + ", gyro hz=" + getGyroSampleCount());
    }

    // -------------------------------------------------------------------------
    //  Singleton
    // -------------------------------------------------------------------------
    public static MotionDetector getInstance(){
        // Double-checked locking: only the first callers take the lock, and the inner check stops
        // a second construction when two threads race.
        if(instance == null) {
            synchronized (MotionDetector.class){
                if(instance == null){
                    instance = new MotionDetector();
                }
            }
        }
        return instance;
    }

    /**
     * Message id that handleMessage recognises and reposts.
     */
    private static final int MSG_REPEAT = 50;

    // -------------------------------------------------------------------------
    //  Internal decisions
    // -------------------------------------------------------------------------

    // Count recent accurate and moving location fixes;
    // >= 2 out of up to 3 means the device is moving.
    private boolean hasEnoughGoodLocations() {
        SensorUtils.logDebug("StaticChecker", "[res] isRuning = " + running);
        int count = 0;
        // Walks the fixes oldest-first, because addBounded appends new fixes at the end and evicts
        // from the front.
        for (GpsPoint point : recentLocations) {
            List<GpsPoint> currentRecentLocations = recentLocations;
            // Integer division truncates, so a fix 4999 ms old counts as 4 seconds.
            long timeDifferenceInSeconds = (System.currentTimeMillis() - point.time) / 1000L;
            StringBuilder sb = new StringBuilder();
            sb.append("[res] accuracy = ");
            sb.append(point.accuracy);
            sb.append(",location.velocity");
            sb.append(point.velocity);
            sb.append(",offsettime:");
            sb.append(timeDifferenceInSeconds);
            SensorUtils.logDebug("StaticChecker", sb.toString());
            int size = currentRecentLocations.size();
            // The cutoff is size + 1 seconds, which is 4 s with three fixes stored. A fix older
            // than that is skipped, and the scan goes on to the newer fixes.
            if (timeDifferenceInSeconds > size + 1) {
                continue;
            } else {
                // Both tests are strict: a fix counts only when accuracy is below
                // quickAccuracyLimit and velocity is above quickSpeedLimit.
                if (point.accuracy < quickAccuracyLimit && point.velocity > quickSpeedLimit) {
                    ++count;
                }
            }
        }
        SensorUtils.logDebug("StaticChecker", "[res] accuracy = ,count:" + count);
        // Two counted fixes out of at most three mean the device is taken as moving.
        return count >= 2;
    }

    // Each sample of an axis must be within (-stillThreshold, stillThreshold).
    private boolean isAxisStill(List<SensorSample> samples) {
        // Uses an open interval, so with stillThreshold 0.2 a value of 0.19 passes and 0.2 or -0.2
        // fails. An empty list returns true.
        Iterator<SensorSample> iterator = samples.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return true;
            } else {
                float value = iterator.next().value;
                if (value < stillThreshold && value > -stillThreshold) {
                    // keep looping
                } else {
                    return false;
                }
            }
        }
    }

    // All three gyroscope axes must be quiet enough.
    private boolean isGyroStill() {
        // Short-circuits on the first axis that has any value at or beyond the threshold.
        if (!isAxisStill(getGyroXSamples())) {
            return false;
        }
        if (!isAxisStill(getGyroYSamples())) {
            return false;
        }
        if (!isAxisStill(getGyroZSamples())) {
            return false;
        }
        return true;
    }

    // =========================================================================
    //  Public API
    // =========================================================================

    /** Feed location updates. Sensor buffers are filled by the SensorEventListener. */
    public void recordLocation(final GpsPoint point) {
        // Fixes arriving while stopped are ignored. A null point, or one not accurate enough, is
        // also skipped; otherwise the window keeps the newest three.
        if (!running) {
            return;
        }
        if (point != null && point.accuracy < recordAccuracyLimit) {
            SensorUtils.addBounded(recentLocations, point, 3);
        }
    }

    /** @return true while sensors + IMU variance give a "stationary" verdict. */
    public boolean isStatic() {
        if (!running) {
            return false;
        }
        // Recomputes the variance on demand from the current buffers instead of relying on the
        // value from the last handler cycle.
        computeTotalVariance();
        SensorUtils.logDebug("StaticChecker", "[res] isQuick:" + hasEnoughGoodLocations());
        // A variance this close to zero also occurs when the accelerometer buffers are empty,
        // because variance returns 0 for an empty list. A lack of data therefore yields false
        // rather than a static verdict.
        if (hasEnoughGoodLocations() || Math.abs(totalVariance) < 1e-10) {
            return false;
        }
        SensorUtils.logDebug("StaticChecker", "[res] isStatic threshold:" + (totalVariance < staticThreshold) + ",isStaticByGyro()" + isGyroStill());
        // All four conditions must hold. Empty gyroscope buffers pass isGyroStill, but gyroReady
        // still requires that a gyroscope was found at start.
        return gyroReady && accelReady && totalVariance < staticThreshold && isGyroStill();
    }

    /**
     * True only if startTask found both a default accelerometer and a default gyroscope.
     */
    public boolean isSensorsReady() {
        return gyroReady && accelReady;
    }

    public double getTotalVariance() {
        return totalVariance;
    }

    /**
     * These package-level static accessors take the detector explicitly. The listener, the tasks
     * and the handler use them to read and write its private fields and the shared static state.
     */
    static Sensor getAccelSensor(MotionDetector detector) {
        return detector.accelSensor;
    }

    static boolean isRunning(MotionDetector detector) {
        return detector.running;
    }

    static Sensor getGyroSensor(MotionDetector detector) {
        return detector.gyroSensor;
    }

    static SensorEventListener getSensorListener(MotionDetector detector) {
        return detector.sensorListener;
    }

    static SensorManager getSensorManager(MotionDetector detector) {
        return detector.sensorManager;
    }

    static void setAccelSensor(MotionDetector detector, Sensor sensor) {
        detector.accelSensor = sensor;
    }

    static void setRunning(MotionDetector detector, boolean value) {
        detector.running = value;
    }

    static void setAccelReady(MotionDetector detector, boolean value) {
        detector.accelReady = value;
    }

    static void setGyroReady(MotionDetector detector, boolean value) {
        detector.gyroReady = value;
    }

    static void setGyroSensor(MotionDetector detector, Sensor sensor) {
        detector.gyroSensor = sensor;
    }

    static int getAccelSampleCount() {
        return accelSampleCount;
    }

    static int getGyroSampleCount() {
        return gyroSampleCount;
    }

    static int getMaxSampleAgeMs() {
        return maxSampleAgeMs;
    }

    static Handler getHandler() {
        return handler;
    }

    static List<SensorSample> getAccelXSamples() {
        return accelXSamples;
    }

    static List<SensorSample> getGyroXSamples() {
        return gyroXSamples;
    }

    static List<SensorSample> getAccelYSamples() {
        return accelYSamples;
    }

    static List<SensorSample> getGyroYSamples() {
        return gyroYSamples;
    }

    static List<SensorSample> getAccelZSamples() {
        return accelZSamples;
    }

    static List<SensorSample> getGyroZSamples() {
        return gyroZSamples;
    }

    static void setAccelSampleCount(int count) {
        accelSampleCount = count;
    }

    static void setGyroSampleCount(int count) {
        gyroSampleCount = count;
    }

    static void setAccelXSamples(List<SensorSample> samples) {
        accelXSamples = samples;
    }

    static void setGyroXSamples(List<SensorSample> samples) {
        gyroXSamples = samples;
    }

    static void setAccelYSamples(List<SensorSample> samples) {
        accelYSamples = samples;
    }

    static void setGyroYSamples(List<SensorSample> samples) {
        gyroYSamples = samples;
    }

    static void setAccelZSamples(List<SensorSample> samples) {
        accelZSamples = samples;
    }

    static void setGyroZSamples(List<SensorSample> samples) {
        gyroZSamples = samples;
    }

    /**
     * stopTask passes null here to drop the location window.
     */
    static void setRecentLocations(List<GpsPoint> points) {
        recentLocations = points;
    }
}

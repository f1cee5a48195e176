package com.fentalio.detect.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.sensor.TrackBuffer;

import com.didichuxing.tracklib.model.Location;
import com.didichuxing.tracklib.model.SensorData;
import com.didichuxing.tracklib.model.SensorsData;
import com.didichuxing.tracklib.model.AccelerationConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Harsh braking: the trip-risk checker hands the braking detector the GPS fixes and IMU frames of
 * a trip window; a run of GPS deceleration counts as harsh braking only when the IMU felt a jolt
 * around it, and the hit is reported at the end of the run's first braking second.
 */
@RunWith(RobolectricTestRunner.class)
public class DecelerationProcessorTest {

    private static final long BASE = 1_700_000_000_000L;

    private static AccelerationConfig thresholds() {
        AccelerationConfig t = new AccelerationConfig();
        t.speedThresholdLow = 30;
        t.speedThresholdHigh = 80;
        t.gpsDecelerationThresholdLowSpeed = -2.5;
        t.gpsDecelerationThresholdMidSpeed = -2.5;
        t.gpsDecelerationThresholdHighSpeed = -2.5;
        t.imuFeaturePointCountThreshold = 3;
        return t;
    }

    /** One fix a second, moving north, at the given speeds (km/h); handed over out of order. */
    private static List<Location> fixes(float... speeds) {
        List<Location> list = new ArrayList<>();
        for (int i = 0; i < speeds.length; i++) {
            list.add(new Location(19.4 + i * 0.0001, -99.1, speeds[i], 0f, 5f, "gps", BASE + i * 1000L));
        }
        Collections.reverse(list);
        return list;
    }

    private static SensorsData imu(long ts, double ax) {
        SensorsData frame = new SensorsData();
        frame.setTimeStamp(ts);
        frame.setAcc(new SensorData(new double[]{ax, 0, 9.8}));
        return frame;
    }

    @Test
    public void brakingFeltByTheImuIsReportedAtTheEndOfTheFirstBrakingSecond() {
        // 60 -> 50 -> 40 -> 30 km/h: three seconds at -2.78 m/s^2; the IMU jolts (jerk 200) in the
        // first two seconds.
        List<SensorsData> imu = Arrays.asList(imu(BASE + 500, 0), imu(BASE + 510, 2),
                imu(BASE + 520, 0), imu(BASE + 530, 2), imu(BASE + 9000, 0));

        TrackBuffer result = new DecelerationProcessor(thresholds())
                .detect(imu, fixes(60, 60, 50, 40, 30, 30), BASE, BASE + 5000);

        assertEquals(Collections.singletonList(BASE + 2000), result.getRiskTimes());
    }

    @Test
    public void anImuFrameWithoutAReadingIsSkipped() {
        SensorsData empty = new SensorsData();
        empty.setTimeStamp(BASE + 600);
        List<SensorsData> imu = Arrays.asList(imu(BASE + 500, 0), imu(BASE + 510, 2),
                imu(BASE + 520, 0), imu(BASE + 530, 2), empty);

        TrackBuffer result = new DecelerationProcessor(thresholds())
                .detect(imu, fixes(60, 60, 50, 40, 30, 30), BASE, BASE + 5000);

        assertEquals(Collections.singletonList(BASE + 2000), result.getRiskTimes());
    }

    @Test
    public void gpsBrakingWithAQuietImuOrOutsideTheWindowIsNoHit() {
        List<SensorsData> quiet = Arrays.asList(imu(BASE + 500, 0.1), imu(BASE + 510, 0.1),
                imu(BASE + 520, 0.1), imu(BASE + 530, 0.1));
        DecelerationProcessor detector = new DecelerationProcessor(thresholds());

        assertTrue(detector.detect(quiet, fixes(60, 60, 50, 40, 30, 30), BASE, BASE + 5000)
                .getRiskTimes().isEmpty());
        // The same jolting trip, but the window asked about ends before it.
        List<SensorsData> jolts = Arrays.asList(imu(BASE + 500, 0), imu(BASE + 510, 2),
                imu(BASE + 520, 0), imu(BASE + 530, 2));
        assertTrue(detector.detect(jolts, fixes(60, 60, 50, 40, 30, 30), BASE + 6000, BASE + 9000)
                .getRiskTimes().isEmpty());
    }
}

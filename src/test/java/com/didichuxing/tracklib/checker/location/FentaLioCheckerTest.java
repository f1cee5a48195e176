/*
 * Configures the four-emergency checker with one GPS braking limit of -2.5 m/s² for every speed
 * band and an IMU feature-point threshold of 3. It feeds the checker a one-fix-per-second speed
 * profile, preceded by ten IMU frames a second. The listener records each callback into three
 * index-aligned lists, which the tests then filter to DECELERATION event times. The same GPS
 * braking is fed in both tests. With strongly swinging IMU frames it must give exactly one event
 * at the end of the first braking second; with near-flat frames it must give none.
 */
package com.didichuxing.tracklib.checker.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didichuxing.tracklib.RiskBehavior;
import com.didichuxing.tracklib.checker.CheckerConfig;
import com.didichuxing.tracklib.checker.ConfigType;
import com.didichuxing.tracklib.model.FentaLioConfig;
import com.didichuxing.tracklib.model.Location;
import com.didichuxing.tracklib.model.SensorData;
import com.didichuxing.tracklib.model.SensorsData;
import com.didichuxing.tracklib.model.AccelerationConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import callback.RiskEventListener;

/**
 * The four-emergency check: the tracker feeds it one mixed stream of IMU frames and GPS fixes;
 * a hard braking the IMU felt is reported once, as a DECELERATION event at the end of the first
 * braking second, however many later fixes see the same run again.
 */
@RunWith(RobolectricTestRunner.class)
public class FentaLioCheckerTest {

    /**
     * kinds, times and gpsCounts grow together, one entry per listener call, so index i in each
     * list describes the same event.
     */
    private final List<RiskBehavior> kinds = new ArrayList<>();
    private final List<Long> times = new ArrayList<>();
    private final List<Integer> gpsCounts = new ArrayList<>();

    /**
     * Only the risk type, the event time and the number of GPS fixes attached are kept; the IMU
     * list, priority and start/end arguments are ignored.
     */
    private final RiskEventListener<Location> listener = (type, gps, imu, priority, time, start, end) -> {
        kinds.add(type);
        times.add(time);
        gpsCounts.add(gps.size());
    };

    private static FentaLioChecker checker(RiskEventListener<Location> listener) {
        FentaLioConfig config = new FentaLioConfig();
        AccelerationConfig t = config.accelerationConfig;
        // The band bounds only choose which deceleration limit applies; since all three limits
        // below are -2.5, every starting speed in the profile meets the same limit.
        t.speedThresholdLow = 30;
        t.speedThresholdHigh = 80;
        t.gpsDecelerationThresholdLowSpeed = -2.5;
        t.gpsDecelerationThresholdMidSpeed = -2.5;
        t.gpsDecelerationThresholdHighSpeed = -2.5;
        // The jolt pattern in drive either reaches this count (jolt 20) or does not (jolt 0.5),
        // which is the only difference between the two tests.
        t.imuFeaturePointCountThreshold = 3;
        CheckerConfig switches = new CheckerConfig();
        switches.setEnabled(ConfigType.FOUR_EMERGENCY, true);
        FentaLioChecker checker = new FentaLioChecker(switches, config, listener);
        // Fails at once if the FOUR_EMERGENCY switch did not turn the checker on, so an empty
        // result later cannot come from a disabled checker.
        assertTrue(checker.isEnabled());
        return checker;
    }

    private static SensorsData imu(long ts, double ax) {
        SensorsData frame = new SensorsData();
        frame.setTimeStamp(ts);
        // x carries the test's swing, z stays at 9.8 and the gyro is zero, so only the x axis
        // differs between the jolting and quiet frames.
        frame.setAcc(new SensorData(new double[]{ax, 0, 9.8}));
        frame.setGyro(new SensorData(new double[]{0, 0, 0}));
        return frame;
    }

    /**
     * Every IMU frame is fed before any fix. The loop is inclusive, so 7 speeds give 71 frames,
     * from base to base+7000 at 100 ms steps, covering the last fix's time too.
     */
    private void drive(FentaLioChecker checker, long base, double jolt, float... speedsKmh) {
        // Ten IMU frames a second; the jolting ones (acceleration swinging by `jolt`) in the
        // first two seconds.
        for (int i = 0; i <= 10 * speedsKmh.length; i++) {
            long ts = base + i * 100L;
            // Only odd frames before base+2000 swing, i = 1, 3, … 19. The x value therefore
            // alternates 0 and jolt every 100 ms during the first two seconds and is 0 afterwards.
            double ax = ts < base + 2000 && i % 2 == 1 ? jolt : 0;
            checker.onData(imu(ts, ax));
        }
        for (int i = 0; i < speedsKmh.length; i++) {
            // Fix i is stamped base + i*1000 and moves 0.0002° north each second; speeds are
            // passed in km/h.
            checker.onData(new Location(19.40 + i * 0.0002, -99.10, speedsKmh[i], 0f, 5f, "gps",
                    base + i * 1000L));
        }
    }

    private List<Long> decelerations() {
        List<Long> found = new ArrayList<>();
        for (int i = 0; i < kinds.size(); i++) {
            if (kinds.get(i) == RiskBehavior.DECELERATION) {
                found.add(times.get(i));
            }
        }
        return found;
    }

    @Test
    public void aHardBrakingFeltByTheImuIsReportedOnce() {
        // Starting ten seconds back keeps the whole ride, which ends at base+7000, before the
        // current time.
        long base = System.currentTimeMillis() - 10_000;
        // Speeds 60, 60, 50, 40, 30… drop 10 km/h per second, which is 2.78 m/s², steeper than the
        // -2.5 limit. The first drop runs from the fix at base+1000 to the fix at base+2000.
        drive(checker(listener), base, 20, 60, 60, 50, 40, 30, 30, 30);

        List<Long> found = decelerations();
        assertEquals(1, found.size());
        // base+2000 is the timestamp of the 50 km/h fix, which closes the first braking second.
        // Later fixes on the same run must not add a second event.
        assertEquals(base + 2000, (long) found.get(0));
    }

    @Test
    public void theSameBrakingWithAQuietImuIsNoEvent() {
        long base = System.currentTimeMillis() - 10_000;
        // The GPS profile is identical to the test above, so the missing event comes from the 0.5
        // swing failing the IMU check alone.
        drive(checker(listener), base, 0.5, 60, 60, 50, 40, 30, 30, 30);

        assertTrue(decelerations().isEmpty());
    }
}

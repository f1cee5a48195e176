package com.didichuxing.tracklib.checker.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didichuxing.tracklib.RiskBehavior;
import com.didichuxing.tracklib.model.CollisionConfig;
import com.didichuxing.tracklib.model.Location;
import com.didichuxing.tracklib.model.SensorData;
import com.didichuxing.tracklib.model.SensorsData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import runtime.TrackingContext;

/**
 * Collision detection as the tracker drives it: IMU frames (10 Hz) and GPS fixes (1 Hz) of a ride
 * go to the collision check; a strong impact opens a pending case, and once the car has stood
 * still long enough after it, the check has the strategy judge the buffered ride and reports a
 * COLLISION through its tracking context.
 */
@RunWith(RobolectricTestRunner.class)
public class CollisionImuCheckerTest {

    private static final String SERVER_CONFIG = "{\"enabled\":true,\"peakThreshold\":20,"
            + "\"accMagnThreshold\":20,\"stillThreshold\":0.2,\"speedBeforeThreshold\":8,"
            + "\"varianceThreshold\":2,\"deviationRatioThreshold\":3,\"minLongDeviation\":0.5,"
            + "\"windowSeconds\":30,\"speedThreshold\":1.0,\"ratioThreshold\":0.8,"
            + "\"stillSpeedThreshold\":0.3}";

    private final List<RiskBehavior> reported = new ArrayList<>();
    private final List<Integer> sampleCounts = new ArrayList<>();

    private final TrackingContext context = new TrackingContext() {
        @Override
        public void post(Runnable task) {
            task.run();
        }

        @Override
        public void report(RiskBehavior riskBehavior, long time, List<?> samples) {
            reported.add(riskBehavior);
            sampleCounts.add(samples.size());
        }
    };

    /** Drives 20 s at 15, a jolt of `peak` at 20 s with a second of shaking, then stands still. */
    private void ride(CollisionImuChecker checker, double peak) {
        for (int i = 0; i < 900; i++) {
            long imu = i * 100L;
            if (imu % 1000L == 0) {
                float speed = imu <= 20000L ? 15f : 0f;
                checker.onData(new Location(19.4, -99.1, speed, 0f, 5f, "gps", imu));
            }
            double magnitude;
            if (imu < 20000L) {
                magnitude = i % 2 == 0 ? 0.2 : 0.4;
            } else if (imu == 20000L) {
                magnitude = peak;
            } else if (imu <= 21000L) {
                magnitude = i % 2 == 0 ? 8 : 1.0;
            } else {
                magnitude = 0.05;
            }
            SensorsData frame = new SensorsData();
            frame.setTimeStamp(imu);
            frame.setAcc(new SensorData(new double[]{magnitude, 0, 0}));
            checker.onData(frame);
        }
    }

    private CollisionImuChecker checker() {
        return new CollisionImuChecker(100, new Gson().fromJson(SERVER_CONFIG, CollisionConfig.class), context);
    }

    @Test
    public void anImpactFollowedByStandingStillIsReportedAsACollision() {
        ride(checker(), 40);

        assertEquals(1, reported.size());
        assertEquals(RiskBehavior.COLLISION, reported.get(0));
        assertTrue(sampleCounts.get(0) > 100);
    }

    @Test
    public void withoutAStrongImpactNothingIsJudged() {
        ride(checker(), 5);

        assertTrue(reported.isEmpty());
    }
}

package com.didichuxing.tracklib.checker.hybrid;

import static org.junit.Assert.assertEquals;

import com.didichuxing.tracklib.model.CollisionConfig;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Collision detection of the driving-risk tracker: an impact while driving, followed by the car
 * standing still, is a collision; a hard stop without an impact is not.
 */
public class CollisionStrategyTest {

    /** Thresholds as the tracking configuration from the server carries them. */
    private static final String SERVER_CONFIG = "{\"enabled\":true,\"peakThreshold\":20,"
            + "\"stillThreshold\":0.2,\"speedBeforeThreshold\":8,\"varianceThreshold\":2,"
            + "\"deviationRatioThreshold\":3,\"minLongDeviation\":0.5,\"windowSeconds\":30,"
            + "\"speedThreshold\":1.0,\"ratioThreshold\":0.8,\"stillSpeedThreshold\":0.3}";

    /**
     * Two minutes at 10 Hz (IMU) and 1 Hz (GPS): driving at 15 m/s for 60 s with light vibration,
     * a jolt of peak magnitude at 60 s with one second of shaking, then standing still.
     */
    private static List<CollisionObj> ride(double peak, double shake) {
        List<CollisionObj> samples = new ArrayList<>();
        for (int i = 0; i < 1200; i++) {
            long imu = i * 100L;
            long fix = (imu / 1000L) * 1000L;
            double speed = imu <= 60000L ? 15.0 : 0.0;
            double magnitude;
            if (imu < 60000L) {
                magnitude = i % 2 == 0 ? 0.2 : 0.4;
            } else if (imu == 60000L) {
                magnitude = peak;
            } else if (imu <= 61000L) {
                magnitude = i % 2 == 0 ? shake : 1.0;
            } else {
                magnitude = 0.05;
            }
            CollisionObj sample = new CollisionObj();
            sample.setImuTimestamp(imu);
            sample.setGpsTimestamp(fix);
            sample.setGpsSpeed(speed);
            sample.updateAcc(new double[]{magnitude, 0, 0});
            samples.add(sample);
        }
        return samples;
    }

    @Test
    public void anImpactFollowedByAStandstillIsACollision() {
        CollisionConfig config = new Gson().fromJson(SERVER_CONFIG, CollisionConfig.class);
        CollisionStrategy strategy = new CollisionStrategy(config);
        assertEquals(1, strategy.identifyCollision(ride(40, 8), 0L));
    }

    @Test
    public void aHardStopWithoutAnImpactOrWithoutDataIsNot() {
        CollisionConfig config = new Gson().fromJson(SERVER_CONFIG, CollisionConfig.class);
        CollisionStrategy strategy = new CollisionStrategy(config);
        assertEquals(0, strategy.identifyCollision(ride(5, 3), 0L));
        // A jolt with no shaking in the second after it is not a collision either.
        assertEquals(0, strategy.identifyCollision(ride(40, 1.0), 0L));
        assertEquals(-1, strategy.identifyCollision(new ArrayList<>(), 0L));
    }
}

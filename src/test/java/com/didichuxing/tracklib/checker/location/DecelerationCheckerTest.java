package com.didichuxing.tracklib.checker.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didichuxing.tracklib.RiskBehavior;
import com.didichuxing.tracklib.checker.CheckerConfig;
import com.didichuxing.tracklib.checker.ConfigType;
import com.didichuxing.tracklib.model.Location;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import runtime.BottomBarView;

/**
 * Driving-risk detection, hard braking: the tracker feeds the checker one fix a second; when the
 * car stops slowing down, the checker judges the braking run on its worker thread and reports a
 * DECELERATION risk over the run's fixes when the steepest drop passes the limit of the starting
 * speed's band, but not when it is steeper than a car can brake (-7.2 m/s^2, a GPS jump).
 */
@RunWith(RobolectricTestRunner.class)
public class DecelerationCheckerTest {

    private static class Receiver implements BottomBarView<Location> {
        final List<RiskBehavior> risks = new ArrayList<>();
        final List<List<Location>> subjects = new ArrayList<>();
        final CountDownLatch reported = new CountDownLatch(1);

        @Override
        public void reportRisk(RiskBehavior riskBehavior, List<Location> subject, int level) {
            risks.add(riskBehavior);
            subjects.add(subject);
            reported.countDown();
        }
    }

    private static void drive(DecelerationChecker checker, float... speedsKmh) {
        long start = System.currentTimeMillis() - speedsKmh.length * 1000L;
        for (int i = 0; i < speedsKmh.length; i++) {
            checker.onData(new Location(19.40 + i * 0.002, -99.10, speedsKmh[i], 0f, 5f, "gps",
                    start + i * 1000L));
        }
    }

    private static DecelerationChecker checker(Receiver receiver) {
        CheckerConfig config = new CheckerConfig();
        config.setEnabled(ConfigType.DECELERATION, true);
        DecelerationChecker checker = new DecelerationChecker(config, null, receiver);
        assertTrue(checker.isEnabled());
        return checker;
    }

    @Test
    public void aHardBrakingRunIsReportedOverItsFixes() throws Exception {
        Receiver receiver = new Receiver();
        // 60 -> 40 -> 20 -> 5 km/h, one second apart (about -5.6 m/s^2), then steady.
        drive(checker(receiver), 60, 60, 40, 20, 5, 5);

        assertTrue(receiver.reported.await(5, TimeUnit.SECONDS));
        assertEquals(1, receiver.risks.size());
        assertEquals(RiskBehavior.DECELERATION, receiver.risks.get(0));
        List<Location> run = receiver.subjects.get(0);
        assertEquals(4, run.size());
        assertEquals(60f, run.get(0).getSpeed(), 0f);
        assertEquals(5f, run.get(3).getSpeed(), 0f);
    }

    @Test
    public void aDropSteeperThanBrakingOrAGentleOneIsNoRisk() throws Exception {
        Receiver receiver = new Receiver();
        DecelerationChecker checker = checker(receiver);
        // 80 -> 50 km/h in a second is -8.3 m/s^2: a jump of the fix, not braking.
        drive(checker, 80, 80, 50, 20, 20);
        waitIdle(checker);
        // 60 -> 50 -> 40 -> 30 km/h is -2.8 m/s^2: ordinary slowing down.
        drive(checker, 60, 60, 50, 40, 30, 30);
        waitIdle(checker);

        assertTrue(receiver.risks.isEmpty());
    }

    private static void waitIdle(DecelerationChecker checker) throws InterruptedException {
        for (int i = 0; i < 100 && checker.isRunning(); i++) {
            Thread.sleep(20);
        }
        assertFalse(checker.isRunning());
    }
}

package com.didi.map.sdk.nav.car.driver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.common.map.model.LatLng;
import com.didi.map.sdk.nav.car.AnimationFrame;
import com.didi.map.sdk.nav.car.CarLocation;
import com.didi.map.sdk.nav.car.RouteProgress;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A progress point bound several route points ahead of the car counts as a skipped U-turn when the
 * skipped stretch is at least 30 m long and two of its segments point (nearly) opposite ways.
 */
// Own sandbox (instrumentedPackages): the checker reads its toggle once, at class load.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, instrumentedPackages = {"com.didi.map.sdk.nav.car.driver"})
public class UTurnSkippedCheckerTest {

    private static final LatLng A = new LatLng(0, 0);
    private static final LatLng B = new LatLng(0.001, 0);            // ~111 m north of A

    @BeforeClass
    public static void enable() {
        ApolloParams params = new ApolloParams();
        params.put("enable", 1);
        ApolloClient.setToggle("global_driver_googleNav_animation_UTurn_opt_ab", true, params);
    }

    private static boolean skipped(List<LatLng> route, LatLng progressPoint) {
        CarLocation car = new CarLocation();
        car.setPosition(A);
        car.setLastFrame(new AnimationFrame(A, 0, 0));
        return UTurnSkippedChecker.isSkippedUTurn(new RouteProgress(progressPoint, 1, 5, true), car, route);
    }

    @Test
    public void routeTurningBackIsASkippedUTurn() {
        LatLng back = new LatLng(0, 0.00005);                         // back south, slightly east
        assertTrue(skipped(Arrays.asList(A, B, back), back));
    }

    @Test
    public void straightRouteIsNot() {
        LatLng ahead = new LatLng(0.002, 0);
        assertFalse(skipped(Arrays.asList(A, B, ahead), ahead));
    }

    @Test
    public void stretchShorterThanThirtyMetresIsIgnored() {
        LatLng near = new LatLng(0.0001, 0);                         // ~11 m
        LatLng backNear = new LatLng(0, 0.000001);
        assertFalse(skipped(Arrays.asList(A, near, backNear), backNear));
    }
}

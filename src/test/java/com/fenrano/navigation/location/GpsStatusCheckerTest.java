/*
 * Drives the GPS status checker singleton with proxy GPS fixes and Robolectric main-looper time,
 * and records each status its callback reports. Two Apollo toggles are set before the checker is
 * used. The checker is reset before and after the test so its shared state does not carry over.
 * The status list is checked after each phase: steady fixes, an 18-second silence, fixes again,
 * then fixes after an engine VDR event.
 */
package com.fenrano.navigation.location;

import static org.junit.Assert.assertEquals;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.fenrano.navigation.base.location.INaviLocation;
import com.fenrano.navigation.engine.event.VDRInfoEvent;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The GPS signal badge of navigation: normal, weak after a silence, tunnel from the engine. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class,
        instrumentedPackages = {"com.fenrano.navigation.location"})
public class GpsStatusCheckerTest {

    // Builds a fix through a dynamic proxy. Provider and GPS source read "gps". Float and long
    // getters give zero, because a null returned for a primitive result would fail on unboxing.
    // Any other call gets null.
    private static INaviLocation gpsFix() {
        return (INaviLocation) Proxy.newProxyInstance(INaviLocation.class.getClassLoader(),
                new Class<?>[]{INaviLocation.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getProvider":
                        case "getGpsSource":
                            return "gps";
                        case "toString":
                            return "gps fix";
                        default:
                            Class<?> r = m.getReturnType();
                            if (r == float.class) return 0f;
                            if (r == long.class) return 0L;
                            return null;
                    }
                });
    }

    // Advances the main looper's clock by that many seconds and runs the tasks that fall due in
    // that window, so timers in the checker fire without real waiting.
    private static void idle(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /** One GPS fix a second, as the location SDK delivers them. */
    private static void drive(GpsStatusChecker checker, int seconds) {
        for (int i = 0; i < seconds; i++) {
            checker.onLocation(gpsFix());
            idle(1);
        }
    }

    @Test
    public void aSilentGpsTurnsWeakAndATunnelIsShown() {
        ApolloParams flp = new ApolloParams();
        flp.put("enable", 1);
        ApolloClient.setToggle("global_map_driver_dd_flp_ab_2026", true, flp);
        ApolloParams status = new ApolloParams();
        status.put("gps_status_duration", 3);
        ApolloClient.setToggle("global_map_driver_gps_status_params", true, status);

        List<Integer> shown = new ArrayList<>();
        GpsStatusChecker checker = GpsStatusChecker.Companion.getInstance();
        checker.reset();
        checker.setStatusCallback(shown::add);

        // Four fixes over four seconds leave a single 2 in the list, so the callback is expected
        // once per change of status, not once per fix.
        drive(checker, 4);
        assertEquals("[2]", shown.toString());

        // No fix for more than 15 s: weak signal.
        idle(18);
        assertEquals("[2, 1]", shown.toString());

        drive(checker, 4);
        assertEquals("[2, 1, 2]", shown.toString());

        // The engine reports a tunnel ahead: while fixes keep coming the tunnel status is shown.
        checker.onVdrInfo(new VDRInfoEvent(2, 500));
        drive(checker, 6);
        assertEquals("[2, 1, 2, 3]", shown.toString());
        checker.reset();
    }
}

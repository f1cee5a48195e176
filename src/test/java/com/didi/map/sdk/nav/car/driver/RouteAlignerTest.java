package com.didi.map.sdk.nav.car.driver;

import static org.junit.Assert.assertEquals;

import com.didi.common.map.model.LatLng;
import com.didi.map.sdk.nav.car.RouteCallback;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/** The route redrawn around the moving car: a short tracked stretch ahead of it and the rest. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RouteAlignerTest {

    private final List<String> calls = new ArrayList<>();

    private static String names(List<LatLng> points, List<LatLng> route, LatLng car) {
        List<String> names = new ArrayList<>();
        for (LatLng p : points) {
            names.add(p == car ? "car" : "p" + route.indexOf(p));
        }
        return names.toString();
    }

    @Test
    public void theCarsWindowIsRedrawnAndTheRestOfTheRouteFollows() {
        List<LatLng> route = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            route.add(new LatLng(-23.55 + i * 0.001, -46.63));
        }
        LatLng car = new LatLng(-23.5465, -46.63);
        RouteAligner aligner = new RouteAligner();
        aligner.setRouteCallback(new RouteCallback() {
            @Override
            public void onRoutesChanged(List<LatLng> tracked, List<LatLng> rest) {
                calls.add("window " + names(tracked, route, car) + " rest " + names(rest, route, car));
            }

            @Override
            public void onRouteUpdate(int index, int offset, LatLng point) {
                calls.add("at " + index);
            }

            @Override
            public void onRouteChanged(List<LatLng> tracked) {
                calls.add("tracked " + names(tracked, route, car));
            }
        });

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // Between points 3 and 4: a window up to point 5, and the route from there on.
        aligner.updateRoute(route, car, 3, 12);
        assertEquals("[window [car, p4, p5] rest [p5, p6, p7, p8, p9], at 3]", calls.toString());

        // A fix 50 ms later is not drawn (about 10 redraws a second).
        calls.clear();
        ShadowSystemClock.advanceBy(Duration.ofMillis(50));
        aligner.updateRoute(route, car, 4, 5);
        assertEquals("[]", calls.toString());

        // Still inside the window: only the tracked stretch is redrawn.
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        aligner.updateRoute(route, car, 4, 5);
        assertEquals("[tracked [car, p5], at 4]", calls.toString());
    }
}

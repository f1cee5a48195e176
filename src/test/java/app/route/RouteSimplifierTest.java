package app.route;

import static org.junit.Assert.assertEquals;

import com.didi.common.map.i;
import com.didi.common.map.model.LatLng;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Ramer-Douglas-Peucker on a route: points within the tolerance (meters) of the chord go. */
public class RouteSimplifierTest {

    @Test
    public void dropsPointsNearTheChordAndKeepsTheCorner() {
        // Along a meridian, a point 1 m off the line, then a corner about 111 m east.
        LatLng a = new LatLng(35.0, 139.0);
        LatLng nearLine = new LatLng(35.001, 139.00001);
        LatLng b = new LatLng(35.002, 139.0);
        LatLng corner = new LatLng(35.002, 139.0012);
        RouteSimplifier simplifier = new RouteSimplifier(new i());

        List<LatLng> straight = simplifier.simplify(Arrays.asList(a, nearLine, b));
        assertEquals(Arrays.asList(a, b), straight);

        List<LatLng> bent = simplifier.simplify(Arrays.asList(a, nearLine, b, corner));
        assertEquals(Arrays.asList(a, b, corner), bent);

        simplifier.setTolerance(2000);
        assertEquals(Arrays.asList(a, corner), simplifier.simplify(Arrays.asList(a, nearLine, b, corner)));
    }
}

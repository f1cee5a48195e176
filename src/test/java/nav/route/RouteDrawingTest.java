/*
 * Checks two drawing paths on a map built under Robolectric: a drawer that splits a bound route at
 * a pass point, and an overview camera that frames a set of points. The route and the pass point
 * are small hand-made objects. Each expected point count and traffic list can therefore be traced
 * from a five-point route and one pass-point index.
 */
package nav.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.common.map.model.LatLng;
import com.didi.hawaii.basic.HWContextProvider;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.k;
import com.fenrano.navigation.api.route.IMarkerSection;
import com.fenrano.navigation.api.route.IRouteEx;
import com.fenrano.navigation.base.location.INaviPoi;
import com.fenrano.navigation.base.route.RouteWithName;
import com.fenrano.navigation.core.overlay.vision.BestVisionV2;
import com.fenrano.navigation.jni.swig.MapRoutePoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The navigation view's main route is split at the pass point into the driven line and the line
 * ahead, with the traffic triples cut and rebased to match; the overview camera fits the route.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RouteDrawingTest {

    @Test
    public void mainRouteIsSplitAtThePassPointWithTrafficRebased() {
        DidiMapExt map = newMap();
        SplitRouteDrawer drawer = new SplitRouteDrawer(map, false);

        // The traffic list (3, 0, 4) is one triple over route indices 0 to 4. Cut at pass index 2,
        // one half keeps 0 to 2. The other half covers 2 to 4, which reads 0 to 2 once 2 is
        // subtracted. Both lines therefore expect (3, 0, 2), with the first value untouched.
        drawer.bindMainRoute(new Route(new ArrayList<>(Arrays.asList(3, 0, 4))), new PassPoint(2));

        // Each half holds three of the five points, so the point at index 2 belongs to both lines.
        assertEquals(3, drawer.getMainLine().getPoints().size());
        assertEquals(Arrays.asList(3, 0, 2), drawer.getMainLine().getTrafficIndex());
        assertEquals(3, drawer.getSubLine().getPoints().size());
        assertEquals(Arrays.asList(3, 0, 2), drawer.getSubLine().getTrafficIndex());
        // The line id is expected to equal the route's id of 7.
        assertEquals(7L, drawer.getMainLineId());
    }

    @Test
    public void trafficOfBrokenLengthIsDrawnOnceOnTheWholeRoute() {
        SplitRouteDrawer drawer = new SplitRouteDrawer(newMap(), false);

        // Four values cannot be read as whole triples, so no split is expected: the main line
        // keeps all five points and the traffic list as given.
        drawer.bindMainRoute(new Route(new ArrayList<>(Arrays.asList(3, 0, 4, 1))), new PassPoint(2));

        assertEquals(5, drawer.getMainLine().getPoints().size());
        assertEquals(Arrays.asList(3, 0, 4, 1), drawer.getMainLine().getTrafficIndex());
    }

    @Test
    public void overviewCameraFitsTheRoute() {
        DidiMapExt map = newMap();
        BestVisionV2 vision = new BestVisionV2(map);
        List<com.didi.map.outer.model.LatLng> points = Arrays.asList(
                new com.didi.map.outer.model.LatLng(-23.50, -46.70),
                new com.didi.map.outer.model.LatLng(-23.60, -46.60));
        List<k> elements = Collections.singletonList(map.B());

        vision.zoomToLeftRoute(points, elements, null);

        CameraPosition camera = map.getCameraPosition();
        // The two points bound a box from -23.50 to -23.60 latitude and -46.70 to -46.60
        // longitude. The target must lie strictly inside that box, and the zoom must fall between
        // 9 and 14.
        assertTrue(camera.target.latitude < -23.50 && camera.target.latitude > -23.60);
        assertTrue(camera.target.longitude > -46.70 && camera.target.longitude < -46.60);
        assertTrue(camera.zoom > 9 && camera.zoom < 14);
    }

    /**
     * Sets the provider's context before the map is built, then builds a 1080 by 1920 map; every
     * test starts from a fresh one.
     */
    private static DidiMapExt newMap() {
        HWContextProvider.setContext(RuntimeEnvironment.getApplication());
        return new DidiMapExt(RuntimeEnvironment.getApplication(), 1080, 1920);
    }

    /** A pass point at a route-point index (no engine object behind it). */
    private static final class PassPoint extends MapRoutePoint {
        private final int index;

        PassPoint(int index) {
            super(0L, false);
            this.index = index;
        }

        @Override
        public int getCoorIdx() {
            return index;
        }
    }

    /** A five-point route with one traffic triple. */
    private static final class Route implements IRouteEx {
        /**
         * Held and returned as the very list passed in; each test builds its own mutable copy.
         */
        private final ArrayList<Integer> traffic;

        Route(ArrayList<Integer> traffic) {
            this.traffic = traffic;
        }

        @Override public List<LatLng> getRoutePoints() {
            // Builds a fresh list on each call: five points 0.01 degrees of latitude apart, going
            // south from -23.50 to -23.54 at longitude -46.6.
            List<LatLng> points = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                points.add(new LatLng(-23.5 - i * 0.01, -46.6));
            }
            return points;
        }
        @Override public ArrayList<Integer> getRouteTrafficIndex() { return traffic; }
        @Override public ArrayList<LatLng> getTrafficInsertPoint() { return new ArrayList<>(); }
        @Override public List<RouteWithName> getRoadnames() { return new ArrayList<>(); }
        @Override public List<RouteWithName> getFishboneRoadnames() { return new ArrayList<>(); }
        @Override public List<IMarkerSection> getMarkerSections() { return new ArrayList<>(); }
        /**
         * This 7 is what the first test expects back from getMainLineId.
         */
        @Override public BigInteger getRouteId() { return BigInteger.valueOf(7); }
        @Override public INaviPoi getStart() { return null; }
        @Override public INaviPoi getEnd() { return null; }
        @Override public List<INaviPoi> getOriginalPassPoints() { return new ArrayList<>(); }
        @Override public int getCurrentOraTime() { return 0; }
        @Override public void updateCurrentOraTime(int time) { }
        @Override public int getCurrentDistance(int index) { return 0; }
        @Override public int getRemainDistance(int index) { return 0; }
        @Override public int getRemainTime(int index) { return 0; }
        @Override public void updateEda(int index, int distance) { }
        @Override public void updateEta(int index, int time) { }
        @Override public List<com.fenrano.navigation.base.location.IPassPoint> getRoutePassPoints() { return new ArrayList<>(); }
        @Override public List<LatLng> getLights() { return new ArrayList<>(); }
    }
}

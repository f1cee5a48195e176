/*
 * A navigation session as NaviFactory builds it under the app: started on a route, it takes the
 * device's GPS fixes through its location runner, matches them onto the route and reports the
 * distance and time left, then the arrival, through the presenter to the session's listener. A fix
 * off the route makes the session ask the route host for a new route, which it then follows, and
 * the caller's reroute callback hears it. A minute's poll that finds a faster route offers it, and
 * OK on the offer switches to it. It runs so on both map vendors (DIDI and the default, GOOGLE),
 * and stopNavi ends it: no more polls reach the route host.
 */
package com.fenrano.navigation.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.common.map.MapLayerOptions;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.map.outer.map.DidiMap;
import com.didichuxing.driver.sdk.DriverApplication;
import com.fenrano.navigation.R;
import com.fenrano.navigation.api.core.INaviPlanner;
import com.fenrano.navigation.api.route.IRouteEx;
import com.fenrano.navigation.base.location.INaviPoi;
import com.fenrano.navigation.base.route.IRoute;
import com.fenrano.navigation.core.INaviLifecyle;
import com.fenrano.navigation.ctx.NaviContextImpl;
import com.fenrano.navigation.engine.event.ArriveEvent;
import com.fenrano.navigation.engine.event.DestinationEvent;
import com.fenrano.navigation.engine.event.NaviEvent;
import com.fenrano.navigation.engine.event.RoutesEvent;
import com.fenrano.navigation.jni.swig.NaviBusinessBridge;
import com.fenrano.navigation.jni.swig.NaviOption;
import com.fenrano.navigation.jni.swig.OrderInfo;
import com.fenrano.navigation.jni.swig.UserInfo;

import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

import server.NaviRouteServer;

@RunWith(RobolectricTestRunner.class)
public class NaviPresenterTest {

    @Test
    public void sessionFollowsTheRouteToArrival() {
        followTheRouteToArrival(MapVendor.DIDI);
    }

    @Test
    public void defaultMapSessionFollowsTheRouteToArrival() {
        followTheRouteToArrival(MapVendor.GOOGLE);
    }

    /** The README's session: its calls in order, on the given map vendor. */
    private static void followTheRouteToArrival(MapVendor vendor) {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(DriverApplication.class, app.getClass());
        ShadowLocationManager gps = gps(app);

        FrameLayout view = new FrameLayout(app);
        view.layout(0, 0, 1080, 1920);
        MapLayerOptions map = new MapLayerOptions(app, view, vendor);
        INaviContract.IPresenter presenter = NaviFactory.createNaviPresenter(new NaviContextImpl(app, new UserInfo(), option(), new OrderInfo(), "trip-1"), map);
        List<NaviEvent> events = new ArrayList<>();
        presenter.setNaviEventListener(events::add);
        // Four segments of 0.01 degrees of latitude (1112 m each) due south, 600 s by the route.
        IRouteEx route = route(600);
        presenter.startNavi(route);
        // Nothing else is drawn for the overview to take in: no sections.
        presenter.setOverlayForBestVision(route.getRoutePoints(), new ArrayList<>());

        fix(gps, -23.50);
        fix(gps, -23.52);
        fix(gps, -23.5399);
        List<String> left = new ArrayList<>();
        for (NaviEvent event : events) {
            if (event instanceof DestinationEvent) {
                DestinationEvent d = (DestinationEvent) event;
                left.add(d.getDistance() / 10 * 10 + "m/" + d.getTime() + "s" + (d.isArrived() ? "/arrived" : ""));
            }
        }
        // Half way: half the distance and half the route's time; the last fix is 11 m short of the end.
        assertEquals("[4440m/600s, 2220m/300s, 10m/1s, 0m/1s/arrived]", left.toString());
        assertTrue(events.toString(), events.stream().anyMatch(e -> e instanceof ArriveEvent && ((ArriveEvent) e).isTerminal()));

        presenter.stopNavi();
        presenter.destroy();
    }

    @Test
    public void stoppedSessionAsksTheRouteHostNoMore() throws Exception {
        NaviRouteServer host = new NaviRouteServer();
        System.setProperty("route.server", host.url());
        try {
            Application app = RuntimeEnvironment.getApplication();
            ShadowLocationManager gps = gps(app);
            INaviContract.IPresenter presenter = session(app, null);
            presenter.startNavi(route(600));
            fix(gps, -23.50);
            // The 60 s poll reaches the route host.
            ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
            await(() -> host.requests() > 0);

            presenter.stopNavi();
            presenter.destroy();
            Thread.sleep(500);
            long asked = host.requests();
            ShadowLooper.idleMainLooper(130, TimeUnit.SECONDS);
            Thread.sleep(500);
            assertEquals(asked, host.requests());
        } finally {
            System.clearProperty("route.server");
            host.stop();
        }
    }

    @Test
    public void offRouteFixesTakeANewRouteFromTheRouteHost() throws Exception {
        NaviRouteServer host = new NaviRouteServer();
        System.setProperty("route.server", host.url());
        try {
            Application app = RuntimeEnvironment.getApplication();
            ShadowLocationManager gps = gps(app);
            INaviContract.IPresenter presenter = session(app, null);
            List<NaviEvent> events = new ArrayList<>();
            presenter.setNaviEventListener(events::add);
            presenter.startNavi(route(600));

            fix(gps, -23.50, -46.6);
            // About 1 km east of the route: off it.
            fix(gps, -23.52, -46.59);
            for (int i = 0; i < 100 && events.stream().noneMatch(NaviPresenterTest::newRoute); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(events.toString(), events.stream().anyMatch(NaviPresenterTest::newRoute));
            // Half way along the host's straight route from the off-route fix to the route's end.
            events.clear();
            fix(gps, -23.53, -46.595);
            DestinationEvent left = (DestinationEvent) events.stream().filter(e -> e instanceof DestinationEvent).reduce((a, b) -> b).get();
            assertEquals(1224, left.getDistance(), 5);
            assertEquals(122, left.getTime(), 2);
            presenter.destroy();
        } finally {
            System.clearProperty("route.server");
            host.stop();
        }
    }

    @Test
    public void theCallersRerouteCallbackHearsTheNewRoute() throws Exception {
        NaviRouteServer host = new NaviRouteServer();
        System.setProperty("route.server", host.url());
        try {
            Application app = RuntimeEnvironment.getApplication();
            ShadowLocationManager gps = gps(app);
            INaviContract.IPresenter presenter = session(app, null);
            List<String> finished = new ArrayList<>();
            presenter.setCallbackByType(INaviPlanner.Type.YAW, new INaviPlanner.Callback() {
                @Override
                public void onFinish(List<IRoute> routes, int type, int errorCode) {
                    finished.add(routes.get(0).getRouteId() + "/" + type + "/" + errorCode);
                }
            });
            presenter.startNavi(route(600));
            fix(gps, -23.50, -46.6);
            fix(gps, -23.52, -46.59);
            await(() -> !finished.isEmpty());
            // The host's first new route, from a reroute request, without error.
            assertEquals("[1001/" + NaviBusinessBridge.getAPI_YAW_ROUTE() + "/0]", finished.toString());
            presenter.destroy();
        } finally {
            System.clearProperty("route.server");
            host.stop();
        }
    }

    @Test
    public void aFasterRouteFromAPollIsOfferedAndOkTakesIt() throws Exception {
        NaviRouteServer host = new NaviRouteServer();
        System.setProperty("route.server", host.url());
        try {
            Application app = RuntimeEnvironment.getApplication();
            ShadowLocationManager gps = gps(app);
            INaviContract.IPresenter presenter = session(app, Robolectric.buildActivity(Activity.class).setup().get());
            presenter.setNaviLifeCyleCallback((INaviLifecyle) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{INaviLifecyle.class}, (p, m, a) -> "canShowOptimalDialog".equals(m.getName()) ? true : null));
            List<NaviEvent> events = new ArrayList<>();
            presenter.setNaviEventListener(events::add);
            // 3.3 km south, 3.1 km east, 3.3 km north: going straight east saves about 11 minutes.
            List<LatLng> detour = new ArrayList<>();
            detour.add(new LatLng(-23.50, -46.60));
            detour.add(new LatLng(-23.53, -46.60));
            detour.add(new LatLng(-23.53, -46.57));
            detour.add(new LatLng(-23.50, -46.57));
            presenter.startNavi(route(detour, 1000));
            fix(gps, -23.50, -46.6);

            // The minute's poll brings the rest of the route (its id kept) and the straight one.
            ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
            await(() -> events.stream().anyMatch(e -> e instanceof RoutesEvent && ((RoutesEvent) e).getAllRouteIds().size() == 2));
            RoutesEvent polled = (RoutesEvent) events.stream().filter(e -> e instanceof RoutesEvent).reduce((a, b) -> b).get();
            BigInteger better = polled.getAllRouteIds().get(1);
            assertEquals(BigInteger.ONE, polled.getCurrentRouteId());
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

            events.clear();
            ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.okTv)).performClick();
            await(() -> events.stream().anyMatch(e -> e instanceof RoutesEvent));
            assertEquals(better, ((RoutesEvent) events.stream().filter(e -> e instanceof RoutesEvent).findFirst().get()).getCurrentRouteId());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            presenter.destroy();
        } finally {
            System.clearProperty("route.server");
            host.stop();
        }
    }

    private static ShadowLocationManager gps(Application app) {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager gps = Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return gps;
    }

    /** A session on the route host's city; an activity given shows the map's view as its page. */
    private static INaviContract.IPresenter session(Application app, Activity activity) {
        FrameLayout view = new FrameLayout(app);
        view.layout(0, 0, 1080, 1920);
        MapLayerOptions map = new MapLayerOptions(app, view, MapVendor.DIDI);
        if (activity != null) {
            activity.setContentView(((DidiMap) map.getMap()).U());
        }
        UserInfo user = new UserInfo();
        user.setCityId("55000199");
        return NaviFactory.createNaviPresenter(new NaviContextImpl(app, user, option(), new OrderInfo(), "trip-1"), map);
    }

    /** Runs the main looper until the condition holds (answers come from the route host's thread). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static boolean newRoute(NaviEvent event) {
        return event instanceof RoutesEvent && !BigInteger.ONE.equals(((RoutesEvent) event).getCurrentRouteId());
    }

    private static void fix(ShadowLocationManager gps, double latitude) {
        fix(gps, latitude, -46.6);
    }

    private static void fix(ShadowLocationManager gps, double latitude, double longitude) {
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        location.setAccuracy(5f);
        location.setSpeed(10f);
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        gps.simulateLocation(location);
        ShadowLooper.idleMainLooper();
    }

    private static IRouteEx route(int seconds) {
        List<LatLng> points = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            points.add(new LatLng(-23.5 - i * 0.01, -46.6));
        }
        return route(points, seconds);
    }

    private static IRouteEx route(List<LatLng> points, int seconds) {
        return (IRouteEx) Proxy.newProxyInstance(NaviPresenterTest.class.getClassLoader(), new Class<?>[]{IRouteEx.class},
                (p, m, a) -> "getRoutePoints".equals(m.getName()) ? points
                        : "getRouteId".equals(m.getName()) ? BigInteger.ONE
                        : "getCurrentOraTime".equals(m.getName()) ? seconds
                        : m.getReturnType() == INaviPoi.class ? poi(points.get(points.size() - 1))
                        : zero(m.getReturnType()));
    }

    private static INaviPoi poi(LatLng at) {
        return (INaviPoi) Proxy.newProxyInstance(NaviPresenterTest.class.getClassLoader(), new Class<?>[]{INaviPoi.class},
                (p, m, a) -> "getLatLng".equals(m.getName()) ? at : zero(m.getReturnType()));
    }

    /** Options as a driver sets them: fixes from GPS are taken (location level 1), the rest off. */
    private static NaviOption option() {
        NaviOption option = new NaviOption();
        option.setNaviLocLevel(1);
        return option;
    }

    private static Object zero(Class<?> type) {
        if (type == boolean.class) return Boolean.FALSE;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        return null;
    }
}

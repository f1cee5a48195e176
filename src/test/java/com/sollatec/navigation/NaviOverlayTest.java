/*
 * Drives NaviOverlay and TrafficLineManager on a MapLayerOptions built over a plain FrameLayout,
 * then reads back the lines and camera the map holds. Routes and traffic responses are
 * java.lang.reflect.Proxy objects that answer only the getters the overlay reads. The INaviContext
 * hands out a proxied option whose getters return false, zero or null.
 */
package com.sollatec.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import com.didi.common.map.MapLayerOptions;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.CornerTagRenderer;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Line;
import com.didi.common.map.model.MapPolyline;
import com.fenrano.navigation.api.core.INaviTrafficUpdater;
import com.fenrano.navigation.api.route.IRouteEx;
import com.fenrano.navigation.base.ctx.INaviContext;
import com.fenrano.navigation.base.ctx.INaviOption;
import com.fenrano.navigation.base.ctx.IOrderInfo;
import com.fenrano.navigation.base.ctx.IUserInfo;
import com.fenrano.navigation.engine.event.MatchLocationEvent;
import com.fenrano.navigation.engine.simple.SimpleLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The Google navigation overlay draws the route's traffic line (drawn in over 3 s, coloured by the
 * traffic triples), moves the camera onto matched positions and marks the traffic line passed up
 * to the matched index; a traffic refresh redraws the line and keeps that progress.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NaviOverlayTest {
    /**
     * Shared by the route proxy and every overlay call, so the route update, match event and
     * traffic refresh all refer to the same route.
     */
    private static final BigInteger ROUTE_ID = BigInteger.valueOf(7);

    @Test
    public void routeTrafficLineAndMatchedProgress() {
        MapLayerOptions map = newMap();
        NaviOverlay overlay = new NaviOverlay(context(), map);
        IRouteEx route = route(new ArrayList<>(Arrays.asList(2, 0, 2, 0, 2, 4)));

        overlay.startNavi(route);
        overlay.updateRoutes(ROUTE_ID, Collections.singletonList(route), null, null);
        // 3.5 s of looper time is past the 3 s draw-in, so the line checked below is the finished
        // one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));

        assertEquals(1, map.getLines().size());
        Line line = map.getLines().get(0);
        // All five route points are drawn in one line.
        assertEquals(5, line.getPoints().size());
        assertEquals(100, line.getZIndex());
        List<CornerTagRenderer> colours = line.getColorSegments();
        // Six traffic entries make two triples, and the line carries two colour segments.
        assertEquals(2, colours.size());
        assertEquals(0xFFFEAE00, colours.get(0).color);
        assertEquals(0xFF5DA2ED, colours.get(1).color);

        LatLng car = new LatLng(-23.525, -46.6);
        // The car sits between point 2 at -23.52 and point 3 at -23.53, and the event gives
        // matched index 2.
        overlay.updateMatchLocation(ROUTE_ID, new MatchLocationEvent(ROUTE_ID, new SimpleLocation(car), 2, 5f, 0), 0);

        CameraPosition camera = map.getCameraPosition();
        assertEquals(car, camera.target);
        // The bearing is 180 because the route runs due south: latitude falls while longitude
        // stays at -46.6.
        assertEquals(180f, camera.bearing, 0.5f);
        assertEquals(2, line.getPassedIndex());
        // Point 2 of the line is replaced by the car's matched position.
        assertEquals(car, line.getPoints().get(2));

        overlay.zoomToLeftRoute(route.getRoutePoints(), new ArrayList<>(), 0, true);
        camera = map.getCameraPosition();
        // The route spans latitudes -23.5 to -23.54, so after zooming to the route's points the
        // target must fall strictly inside that span.
        assertTrue(camera.target.latitude < -23.5 && camera.target.latitude > -23.54);

        // a refresh redraws the line and puts back the furthest progress
        overlay.updateTraffic(ROUTE_ID, traffic(new ArrayList<>(Arrays.asList(4, 0, 4))));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(1, map.getLines().size());
        Line refreshed = map.getLines().get(0);
        assertEquals(0xFFBD2630, refreshed.getColorSegments().get(0).color);
        // The new line starts with the passed index 2 it had before the refresh, not from 0.
        assertEquals(2, refreshed.getPassedIndex());

        overlay.stopNavi();
        assertTrue(map.getLines().isEmpty());
    }

    @Test
    public void trafficIndexNotInTriplesLeavesTheBaseColour() {
        MapLayerOptions map = newMap();
        NaviOverlay overlay = new NaviOverlay(context(), map);
        // With these four traffic entries the test expects no traffic colour at all, only the base
        // colour over the whole line.
        IRouteEx route = route(new ArrayList<>(Arrays.asList(2, 0, 2, 0)));

        overlay.updateRoutes(ROUTE_ID, Collections.singletonList(route), null, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));

        List<CornerTagRenderer> colours = map.getLines().get(0).getColorSegments();
        assertEquals(1, colours.size());
        assertEquals(0xFF00C47A, colours.get(0).color);
        // A length of 4.0 equals the four gaps between the five route points, so one segment
        // covers the whole line.
        assertEquals(4.0, colours.get(0).length, 0.0);
    }

    @Test
    public void didiMapDrawsTheTrafficLineAsItsPolyline() {
        FrameLayout view = new FrameLayout(RuntimeEnvironment.getApplication());
        // Built with MapVendor.DIDI, whereas newMap passes no vendor; with this vendor the traffic
        // line is expected to be a MapPolyline.
        MapLayerOptions map = new MapLayerOptions(RuntimeEnvironment.getApplication(), view, MapVendor.DIDI);
        TrafficLineManager manager = new TrafficLineManager(map);

        manager.updateRoute(route(new ArrayList<>(Arrays.asList(3, 1, 3))), false);

        assertTrue(map.getLines().get(0) instanceof MapPolyline);
        // The single triple 3, 1, 3 gives one traffic element.
        assertEquals(1, manager.getTrafficElements().size());
        manager.clearTrafficLine();
        assertTrue(map.getLines().isEmpty());
    }

    private static MapLayerOptions newMap() {
        FrameLayout view = new FrameLayout(RuntimeEnvironment.getApplication());
        // A view that is never laid out is 0 × 0; this size gives the map a screen area to fit
        // routes into.
        view.layout(0, 0, 1080, 1920);
        return new MapLayerOptions(RuntimeEnvironment.getApplication(), view);
    }

    private static INaviContext context() {
        // A proxy that returned null from a boolean, int or float getter would throw on unboxing,
        // so those return types get false, 0 or 0f; any other getter answers null.
        INaviOption option = (INaviOption) Proxy.newProxyInstance(NaviOverlayTest.class.getClassLoader(),
                new Class<?>[]{INaviOption.class}, (p, m, a) -> m.getReturnType() == boolean.class ? Boolean.FALSE
                        : m.getReturnType() == int.class ? 0 : m.getReturnType() == float.class ? 0f : null);
        return new INaviContext() {
            @Override public Context getAndroidContext() { return RuntimeEnvironment.getApplication(); }
            // These tests supply no user or order info.
            @Override public IUserInfo getUserInfo() { return null; }
            @Override public INaviOption getNaviOption() { return option; }
            @Override public IOrderInfo getOrderInfo() { return null; }
        };
    }

    /** Five points running south, with the given traffic triples. */
    private static IRouteEx route(ArrayList<Integer> traffic) {
        List<LatLng> points = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            points.add(new LatLng(-23.5 - i * 0.01, -46.6));
        }
        // Only the three getters the overlay needs are answered; any other method name returns
        // null.
        return (IRouteEx) Proxy.newProxyInstance(NaviOverlayTest.class.getClassLoader(), new Class<?>[]{IRouteEx.class},
                (p, m, a) -> {
                    switch (m.getName()) {
                        case "getRoutePoints": return points;
                        case "getRouteTrafficIndex": return traffic;
                        case "getRouteId": return ROUTE_ID;
                        default: return null;
                    }
                });
    }

    private static INaviTrafficUpdater.ITrafficResponse traffic(ArrayList<Integer> triples) {
        // Answers getTrafficIndex with the given triples and null for anything else.
        return (INaviTrafficUpdater.ITrafficResponse) Proxy.newProxyInstance(NaviOverlayTest.class.getClassLoader(),
                new Class<?>[]{INaviTrafficUpdater.ITrafficResponse.class},
                (p, m, a) -> "getTrafficIndex".equals(m.getName()) ? triples : null);
    }
}

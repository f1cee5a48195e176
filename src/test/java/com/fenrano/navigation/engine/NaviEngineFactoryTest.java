/*
 * The engine factory: the session engine's network clock follows the NTP offset it is given; the
 * VP matching engine needs the native engine, so without it creating one fails; until the session
 * engine is started (init) it knows nothing, and once started a fix far from the route is not
 * matched onto it, leaves the distance left unreported and is a yaw.
 */
package com.fenrano.navigation.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.didi.common.map.model.LatLng;
import com.fenrano.navigation.base.route.IRoute;
import com.fenrano.navigation.engine.event.MatchLocationEvent;
import com.fenrano.navigation.engine.event.YawEvent;
import com.fenrano.navigation.engine.event.NaviEvent;
import com.fenrano.navigation.engine.simple.SimpleLocation;

import android.app.Application;

import com.fenrano.navigation.ctx.NaviContextImpl;
import com.fenrano.navigation.engine.core.INaviEngine;

import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NaviEngineFactoryTest {

    @Test
    public void networkClockUsesOffset() {
        NaviContextImpl context = new NaviContextImpl(null, null, null, null, null);
        INaviEngine engine = NaviEngineFactory.createNaviEngine(context);
        long before = System.currentTimeMillis() / 1000L;
        engine.setNetworkTimeOffset(-3_600_000L);
        long shifted = engine.getCurNetworkTimeSecond();
        assertTrue(shifted >= before - 3601 && shifted <= before - 3599);
    }

    @Test
    public void vpEngineNeedsNativeEngine() {
        try {
            NaviEngineFactory.createNaviEngineVP(new NaviContextImpl(null, null, null, null, null));
            fail("made without the native engine");
        } catch (UnsatisfiedLinkError expected) {
        }
    }

    @Test
    public void unstartedEngineKnowsNothingAndFarFixIsOffRoute() {
        INaviEngine engine = NaviEngineFactory.createNaviEngine(new NaviContextImpl(null, null, null, null, null));
        // No engine was made: nothing is matched, selected or known about the route.
        engine.updateLocation(null);
        assertEquals(-1, engine.selectRoute(BigInteger.ONE, true));
        assertEquals(-1, engine.getNextIntersectionCode());
        assertFalse(engine.isNearTrafficLight(0));
        assertNull(engine.getIntersectionEvents());
        assertNull(engine.getRouteById(BigInteger.ONE));

        List<NaviEvent> events = new ArrayList<>();
        engine.setNaviEventListener(events::add);
        engine.init();
        List<LatLng> points = Arrays.asList(new LatLng(-23.50, -46.6), new LatLng(-23.51, -46.6));
        IRoute route = (IRoute) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IRoute.class},
                (p, m, a) -> "getRoutePoints".equals(m.getName()) ? points
                        : "getRouteId".equals(m.getName()) ? BigInteger.ONE
                        : m.getReturnType() == int.class ? 0 : null);
        engine.startNavi(route, null);
        assertEquals(0, engine.selectRoute(BigInteger.ONE, true));
        events.clear();
        // 0.001 degrees of longitude east of the route: about 100 m away.
        engine.updateLocation(new SimpleLocation(new LatLng(-23.505, -46.599)));
        assertEquals(2, events.size());
        assertEquals(-1, ((MatchLocationEvent) events.get(0)).getMatchIndex());
        // Leaving the route is a yaw: the session asks for a new route.
        assertTrue(events.get(1) instanceof YawEvent);
    }
}

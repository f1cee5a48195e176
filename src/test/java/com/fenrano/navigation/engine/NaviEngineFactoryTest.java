/*
 * The engine factory: the session engine's network clock follows the NTP offset it is given; the
 * VP matching engine needs the native engine, so without it creating one fails; so does starting
 * guidance on the session engine (init), and until an engine exists it knows nothing.
 */
package com.fenrano.navigation.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.fenrano.navigation.ctx.NaviContextImpl;
import com.fenrano.navigation.engine.core.INaviEngine;

import java.math.BigInteger;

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
    public void guidanceNeedsNativeEngine() {
        INaviEngine engine = NaviEngineFactory.createNaviEngine(new NaviContextImpl(null, null, null, null, null));
        try {
            engine.init();
            fail("guidance started without the native engine");
        } catch (UnsatisfiedLinkError expected) {
        }
        // No engine was made: nothing is matched, selected or known about the route.
        engine.updateLocation(null);
        assertEquals(-1, engine.selectRoute(BigInteger.ONE, true));
        assertEquals(-1, engine.getNextIntersectionCode());
        assertFalse(engine.isNearTrafficLight(0));
        assertNull(engine.getIntersectionEvents());
        assertNull(engine.getRouteById(BigInteger.ONE));
    }
}

/*
 * The engine factory: the session engine's network clock follows the NTP offset it is given; the
 * VP matching engine needs the native engine, so without it creating one fails.
 */
package com.fenrano.navigation.engine;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.fenrano.navigation.ctx.NaviContextImpl;
import com.fenrano.navigation.engine.core.INaviEngine;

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
}

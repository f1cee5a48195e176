/*
 * Exercises the traffic-light display handler directly. Events with hand-built phase lists go in
 * through handleEvent, and a listener records each tick as color plus seconds and each no-show
 * reason with its status. The engine stub's network clock starts at NOW_SEC and advances with the
 * Robolectric clock, so idling the main looper drives the countdown. One test follows a red light
 * down to 1, sees it turn green at 25, then hides it with a pass event and checks that ticks stop.
 * The other sends an empty phase list and an expired phase, and expects nothing shown and two
 * reasons.
 */
package com.fenrano.navigation.core.overlay.trafficlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.fenrano.navigation.engine.core.INaviEngine;
import com.fenrano.navigation.engine.core.impl.NaviEngineImpl;
import com.fenrano.navigation.engine.event.TrafficLightEvent;
import com.fenrano.navigation.jni.swig.TrafficLightsPhase;
import com.fenrano.navigation.jni.swig.TrafficLightsPhaseList;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import traffic.TrafficLightData;

/** The per-second traffic-light countdown that the navigation view shows from engine light events. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TrafficLightCountdownTest {

    /** Network time the engine reports: 2026-12-17 10:00:00 UTC, running with the device clock. */
    private static final long NOW_SEC = 1797501600L;

    /**
     * Ticks in order, e.g. "red20", or "hide:" plus the label when status is 2.
     */
    private final List<String> shown = new ArrayList<>();
    /**
     * Each entry is reason, colon, status; the tests check only the status.
     */
    private final List<String> noShow = new ArrayList<>();
    private TrafficLightDisplayHandler display;

    /** One phase as the engine hands it over: cycle 60 s, green 25, yellow 5, red 30. */
    private static final class Phase extends TrafficLightsPhase {
        /**
         * Bounds of the window in network seconds for which the phase applies.
         */
        private final long start;
        private final long end;

        Phase(long start, long end) {
            super(0, false);
            this.start = start;
            this.end = end;
        }

        @Override public int getCycle() { return 60; }
        @Override public int getGreenTime() { return 25; }
        @Override public int getRedTime() { return 30; }
        @Override public int getYellowTime() { return 5; }
        @Override public int getOffset() { return 0; }
        @Override public int getInfluenceLength() { return 0; }
        @Override public long getGlobalTimeStart() { return start; }
        @Override public long getGlobalTimeEnd() { return end; }
    }

    /**
     * Holds real entries, so an empty list reports size 0.
     */
    private static final class Phases extends TrafficLightsPhaseList {
        private final List<TrafficLightsPhase> phases = new ArrayList<>();

        Phases(TrafficLightsPhase... phases) {
            super(0, false);
            for (TrafficLightsPhase phase : phases) {
                this.phases.add(phase);
            }
        }

        @Override public TrafficLightsPhase get(int index) { return phases.get(index); }
        @Override public long size() { return phases.size(); }
    }

    /**
     * The base is taken when engine() is called, right after open(), so the clock reads NOW_SEC at
     * the first event.
     */
    private INaviEngine engine() {
        final long base = SystemClock.elapsedRealtime();
        return new NaviEngineImpl(null) {
            @Override public long getCurNetworkTimeSecond() {
                return NOW_SEC + (SystemClock.elapsedRealtime() - base) / 1000;
            }
            @Override public void setNetworkTimeOffset(long offsetMillis) { }
            @Override public com.fenrano.navigation.jni.swig.MapRoutePoint getMatchPoint(java.math.BigInteger id) { return null; }
            @Override public com.fenrano.navigation.jni.swig.MapRoutePoint getLastMatchedSuccessPoint(java.math.BigInteger id) { return null; }
        };
    }

    private void open() {
        display = new TrafficLightDisplayHandler(false, "t");
        display.setListener(new ITrafficNotifyListener() {
            @Override
            public void notifyTrafficLightCountdown(int status, TrafficLightData data, String label) {
                // Status 2 is logged as a hide with its label; any other status as a tick, where
                // color code 1 is green, 2 yellow and anything else red.
                if (status == 2) {
                    shown.add("hide:" + label);
                } else {
                    String color = data.getLightColor() == 1 ? "green" : data.getLightColor() == 2 ? "yellow" : "red";
                    shown.add(color + data.getSeconds());
                }
            }

            @Override
            public void notifyNoShowReason(String reason, int status) {
                noShow.add(reason + ":" + status);
            }
        });
    }

    private static TrafficLightEvent event(int updateType, TrafficLightsPhaseList phases) {
        // No position and fixed links 1 and 10; only update type and phases vary.
        return new TrafficLightEvent("2.0", updateType, 0, null, phases,
                BigInteger.ONE, BigInteger.TEN, 0, false);
    }

    @After
    public void clear() {
        if (display != null) {
            // Stops the handler after each test that opened it.
            display.clearAll();
        }
    }

    @Test
    public void aLightCountsDownItsRedAndTurnsGreen() {
        open();
        INaviEngine engine = engine();
        // The cycle turned green 100 s ago, so 40 s into the current cycle the light is red with
        // 20 s left.
        display.handleEvent(event(0, new Phases(new Phase(NOW_SEC - 100, NOW_SEC + 1000))), engine);
        // Idling without advancing time runs only the first tick, red20.
        ShadowLooper.idleMainLooper();
        assertEquals("[red20]", shown.toString());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Each simulated second adds one tick, 20 down to 17.
        assertEquals("[red20, red19, red18, red17]", shown.toString());

        // 21 s in all: red reaches 1 at 19 s and green 25 follows at 20 s, and a further green
        // tick may follow, so only containment and the tick just before it are checked.
        ShadowLooper.idleMainLooper(18, TimeUnit.SECONDS);
        assertTrue(shown.toString(), shown.contains("green25"));
        assertEquals("red1", shown.get(shown.indexOf("green25") - 1));

        // The engine hides the light when the car passes the junction.
        TrafficLightEvent hide = event(2, new Phases());
        // A pass event with an empty phase list.
        display.handleEvent(hide, engine);
        assertEquals("hide:normal", shown.get(shown.size() - 1));
        int count = shown.size();
        // Five more seconds add nothing, so the hide also stopped the ticking.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(count, shown.size());
        // A normal run reports no reason.
        assertTrue(noShow.isEmpty());
    }

    @Test
    public void lightsWithoutUsablePhasesAreNotShownAndSayWhy() {
        open();
        INaviEngine engine = engine();
        // An empty phase list yields a reason with status 3.
        display.handleEvent(event(0, new Phases()), engine);
        // A phase that ended two days ago.
        display.handleEvent(event(0, new Phases(new Phase(NOW_SEC - 200000, NOW_SEC - 180000))), engine);
        // Three seconds of idling confirm that neither event starts a countdown later.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(shown.isEmpty());
        assertEquals(2, noShow.size());
        assertTrue(noShow.toString(), noShow.get(0).endsWith(":3"));
        assertTrue(noShow.toString(), noShow.get(1).endsWith(":5"));
    }
}

/*
 * Checks traffic-light countdown labels on the map's route label layer. The events are built from
 * one fixed phase, and the engine stub's network clock starts at NOW_SEC and advances with the
 * Robolectric clock. The group test sends three junctions and finds only two labels, then frees a
 * display with a pass event so that the third, sent again, appears. The single-overlay test lets
 * the countdown pass ten seconds to see zero padding, and toggles the layer mode to hide and
 * restore the label. Labels are compared as strings of link pair, latitude and text, so order and
 * formatting are checked too.
 */
package com.fenrano.navigation.core.overlay;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import com.didi.map.alpha.maps.internal.LableMarkerManager_v3;
import com.didi.map.base.TextLableOnRoute;
import com.didi.map.outer.map.DidiMapExt;
import com.fenrano.navigation.engine.core.INaviEngine;
import com.fenrano.navigation.engine.core.impl.NaviEngineImpl;
import com.fenrano.navigation.engine.event.TrafficLightEvent;
import com.fenrano.navigation.jni.swig.NaviLatLng;
import com.fenrano.navigation.jni.swig.TrafficLightsPhase;
import com.fenrano.navigation.jni.swig.TrafficLightsPhaseList;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Traffic-light countdown bubbles that the navigation view puts on the map's label layer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TrafficLightBubblesTest {
    /**
     * Fixed network time base in seconds, shared by the phase window and the engine clock.
     */
    private static final long NOW_SEC = 1797501600L;

    /** Cycle 60 s (green 25, yellow 5, red 30) that turned green 100 s ago: red, 20 s left. */
    private static final class Phase extends TrafficLightsPhase {
        Phase() {
            super(0, false);
        }

        @Override public int getCycle() { return 60; }
        @Override public int getGreenTime() { return 25; }
        @Override public int getRedTime() { return 30; }
        @Override public int getYellowTime() { return 5; }
        @Override public int getOffset() { return 0; }
        @Override public int getInfluenceLength() { return 0; }
        /**
         * 100 mod 60 is 40, past green plus yellow (30 s), so red has 60 - 40 = 20 s left: the
         * first label value.
         */
        @Override public long getGlobalTimeStart() { return NOW_SEC - 100; }
        @Override public long getGlobalTimeEnd() { return NOW_SEC + 1000; }
    }

    /**
     * Returns the same phase for any index and reports size 1.
     */
    private static final class Phases extends TrafficLightsPhaseList {
        private final TrafficLightsPhase phase = new Phase();

        Phases() {
            super(0, false);
        }

        @Override public TrafficLightsPhase get(int index) { return phase; }
        @Override public long size() { return 1; }
    }

    /**
     * Getters return the stored values instead of reading through the zero native handle passed to
     * super.
     */
    private static final class Point extends NaviLatLng {
        private final double lat;
        private final double lng;

        Point(double lat, double lng) {
            super(0, false);
            this.lat = lat;
            this.lng = lng;
        }

        @Override public double getLat() { return lat; }
        @Override public double getLng() { return lng; }
    }

    /**
     * Taken when the test instance is built, so each test's engine clock starts at NOW_SEC at that
     * moment.
     */
    private final long base = SystemClock.elapsedRealtime();
    private final INaviEngine engine = new NaviEngineImpl(null) {
        @Override public long getCurNetworkTimeSecond() {
            // Integer division: the clock moves once per full second of Robolectric elapsed time,
            // so idling 3 s moves it by 3.
            return NOW_SEC + (SystemClock.elapsedRealtime() - base) / 1000;
        }
        @Override public void setNetworkTimeOffset(long offsetMillis) { }
        @Override public com.fenrano.navigation.jni.swig.MapRoutePoint getMatchPoint(java.math.BigInteger id) { return null; }
        @Override public com.fenrano.navigation.jni.swig.MapRoutePoint getLastMatchedSuccessPoint(java.math.BigInteger id) { return null; }
    };

    /**
     * Latitude is -23.55 plus in, so junctions 1, 2 and 3 lie at -22.55, -21.55 and -20.55, as the
     * labels show; in and out become the "in,out" link pair.
     */
    private static TrafficLightEvent light(int updateType, int in, int out) {
        return new TrafficLightEvent("2.0", updateType, 0, new Point(-23.55 + in, -46.63),
                new Phases(), BigInteger.valueOf(in), BigInteger.valueOf(out), 0, true);
    }

    private static List<String> labels(DidiMapExt map) {
        List<String> out = new ArrayList<>();
        for (TextLableOnRoute label : ((LableMarkerManager_v3) map.D()).getRouteLabels()) {
            out.add(label.linkPair + "@" + label.position.y + "=" + label.lable);
        }
        return out;
    }

    @Test
    public void twoJunctionsCountDownSideBySideAndAThirdWaits() {
        DidiMapExt map = new DidiMapExt(RuntimeEnvironment.getApplication(), 1080, 1920);
        TrafficLightOverlayGroup group = new TrafficLightOverlayGroup(map);

        group.onTrafficLightEvent(light(0, 1, 10), engine);
        group.onTrafficLightEvent(light(0, 2, 20), engine);
        group.onTrafficLightEvent(light(0, 3, 30), engine);
        ShadowLooper.idleMainLooper();
        // Only junctions 1 and 2 get labels, both at 20; junction 3 gets none while both displays
        // are busy.
        assertEquals("[1,10@-22.55=20, 2,20@-21.55=20]", labels(map).toString());

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Three seconds on, both read 20 - 3 = 17.
        assertEquals("[1,10@-22.55=17, 2,20@-21.55=17]", labels(map).toString());

        // The car passes the first junction: its bubble goes and its display is free for the next.
        group.onTrafficLightEvent(light(2, 1, 10), engine);
        assertEquals("[2,20@-21.55=17]", labels(map).toString());
        // Junction 3 is sent again once a display is free; it shows already at 17 because the
        // clock has moved 3 s.
        group.onTrafficLightEvent(light(0, 3, 30), engine);
        ShadowLooper.idleMainLooper();
        assertEquals("[2,20@-21.55=17, 3,30@-20.55=17]", labels(map).toString());

        group.destroy();
        // Destroy takes every remaining label off the layer.
        assertEquals("[]", labels(map).toString());
    }

    @Test
    public void theExpandedBubblePadsItsSecondsAndHidesWhenTheLayerIsOff() {
        DidiMapExt map = new DidiMapExt(RuntimeEnvironment.getApplication(), 1080, 1920);
        TrafficLightOverlay overlay = new TrafficLightOverlay(map, null);

        overlay.onTrafficLightEvent(light(0, 1, 10), engine);
        // After 11 s the red has 20 - 11 = 9 s left, padded to "09".
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertEquals("[1,10@-22.55=09]", labels(map).toString());

        // With the second flag true the label leaves the layer; setting it back to false restores
        // the same text, so the countdown state survives the hide.
        overlay.updateMode(false, true);
        assertEquals("[]", labels(map).toString());
        overlay.updateMode(false, false);
        assertEquals("[1,10@-22.55=09]", labels(map).toString());
        overlay.destroy();
    }
}

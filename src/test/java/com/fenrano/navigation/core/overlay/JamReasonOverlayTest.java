/*
 * Builds a JamReasonOverlay on a 1080 by 1920 map and asks it for rects of one congestion marker
 * at two corners. The expected size is measured separately with CongestionBitmapLoader from the
 * same nine-patch and text. That way the test checks that the overlay uses this measurement rather
 * than fixed numbers. HWContextProvider gets the app context first.
 */
package com.fenrano.navigation.core.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.common.map.model.LatLng;
import com.didi.hawaii.basic.HWContextProvider;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.outer.map.DidiMapExt;
import com.fenrano.navigation.mvp.CongestionMarker;
import com.fenrano.navigation.mvp.IEventData;

import app.bubble.CongestionBitmapLoader;
import app.bubble.CongestionBitmapOpt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A congestion-reason bubble corner is sized by the text the loader lays out and anchored 24 px /
 * 40 px in from the corner that points at the jam.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JamReasonOverlayTest {

    @Test
    public void cornerIsSizedByTheReasonTextAndAnchoredAtTheJam() {
        HWContextProvider.setContext(RuntimeEnvironment.getApplication());
        JamReasonOverlay overlay = new JamReasonOverlay(
                new DidiMapExt(RuntimeEnvironment.getApplication(), 1080, 1920), false);
        CongestionMarker marker = new CongestionMarker(3L, new LatLng(-23.55, -46.63), 1,
                "Accident ahead, 12 min", IEventData.MarkerType.TRAFFIC_BUBBLE);
        Bubble bubble = new Bubble();

        // Corner 0 is compared with the top_left nine-patch measured below.
        Bubble.OverlayRect topLeft = overlay.createOverlayRect(bubble, 0, marker, "");
        Integer[] wh = new CongestionBitmapLoader(RuntimeEnvironment.getApplication())
                .measureSize("navi/jam_reason_bubble_top_left.9.png", marker.getText(), 0);
        // A width above 24 keeps the x anchor fraction positive.
        assertTrue(wh[0] > 24 && wh[1] > 0);
        assertEquals(wh[0].intValue(), topLeft.width);
        // The anchor sits 24 px from the right and 40 px from the bottom. With a width of 124, the
        // x anchor is 100 / 124, about 0.806.
        assertEquals((wh[0] - 24f) / wh[0], topLeft.anchorX, 1e-6);
        assertEquals((wh[1] - 40f) / wh[1], topLeft.anchorY, 1e-6);
        assertTrue(topLeft.resourcePaths instanceof CongestionBitmapOpt);

        Bubble.OverlayRect bottomRight = overlay.createOverlayRect(bubble, 3, marker, "");
        // Corner 3 mirrors it, 24 px from the left and 40 px from the top: with width 124, 24 /
        // 124 is about 0.194. The same measured size is assumed for both corners.
        assertEquals(24f / wh[0], bottomRight.anchorX, 1e-6);
        assertEquals(40f / wh[1], bottomRight.anchorY, 1e-6);

        // A null marker yields no rect.
        assertNull(overlay.createOverlayRect(bubble, 0, null, ""));
    }
}

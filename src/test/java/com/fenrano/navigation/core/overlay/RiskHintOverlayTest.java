/*
 * Builds a risk-hint overlay on a 1080 by 1920 map and checks it through the overlay's own calls
 * and the map's bubble list. One test adds two markers at the same position with different ids and
 * marker types. It confirms two bubbles and a registered bitmap loader, then removes by a fresh
 * marker object with the first id and expects one bubble to remain. The other test checks the
 * bubble type chosen for each marker type, and checks that the rect builder returns null for event
 * data that is not a risk marker or for a corner index out of range.
 */
package com.fenrano.navigation.core.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.didi.common.map.model.LatLng;
import com.didi.hawaii.basic.HWContextProvider;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.outer.map.DidiMapExt;
import com.fenrano.navigation.mvp.IEventData;
import com.fenrano.navigation.mvp.RiskHintMarker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Risk hints on the nav map: a remove event takes down the bubble its add event put up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RiskHintOverlayTest {

    private DidiMapExt map;
    private RiskHintOverlay overlay;

    @Before
    public void setUp() {
        // Runs before the map and overlay are built, so any context they look up already resolves
        // to the Robolectric application.
        HWContextProvider.setContext(RuntimeEnvironment.getApplication());
        map = new DidiMapExt(RuntimeEnvironment.getApplication(), 1080, 1920);
        overlay = new RiskHintOverlay(map, true);
    }

    @Test
    public void removeEventTakesDownTheBubbleOfTheSameMessage() {
        LatLng pos = new LatLng(-23.55, -46.63);
        overlay.showMarker(new RiskHintMarker(7L, pos, IEventData.MarkerType.TRAFFIC_BUBBLE));
        overlay.showMarker(new RiskHintMarker(8L, pos, IEventData.MarkerType.TRAFFIC_ICON));
        assertEquals(2, map.V().getBubbles().size());
        assertNotNull(map.V().getBitmapLoader("RiskHintBitmapLoader"));

        // A new marker object carrying id 7 and the same type is passed, so the removal cannot
        // depend on object identity; the id-8 icon bubble stays, leaving one.
        overlay.removeMarker(new RiskHintMarker(7L, pos, IEventData.MarkerType.TRAFFIC_BUBBLE));
        assertEquals(1, map.V().getBubbles().size());
    }

    @Test
    public void iconAndBubbleCollideDifferentlyAndOtherEventsGetNoCorner() {
        assertEquals(2, overlay.getBubbleType(IEventData.MarkerType.TRAFFIC_ICON));
        assertEquals(4, overlay.getBubbleType(IEventData.MarkerType.TRAFFIC_BUBBLE));
        // A null marker type gets the same value as a bubble, 4.
        assertEquals(4, overlay.getBubbleType(null));
        Bubble bubble = new Bubble();
        // Event data that is not a RiskHintMarker, though it reports the bubble type; the rect
        // builder returns null for it even at corner 0, where a risk marker is only refused at
        // corner 5.
        IEventData notRisk = new IEventData() {
            public LatLng getEventPos() { return null; }
            public MarkerType getMarkerType() { return MarkerType.TRAFFIC_BUBBLE; }
            public listener.MarkerClickListener getMarkerClickListener() { return null; }
        };
        assertNull(overlay.createOverlayRect(bubble, 0, notRisk, ""));
        // A bubble corner outside 0..3 has no image.
        assertNull(overlay.createOverlayRect(bubble, 5,
                new RiskHintMarker(1L, new LatLng(0, 0), IEventData.MarkerType.TRAFFIC_BUBBLE), ""));
    }
}

/*
 * Checks the restriction-reason delegate by feeding it reason events at one fixed point with one
 * link, and reading the map's bubble list. The first test adds an icon, repeats it, replaces it
 * with another icon type, follows its visibility at zoom 12 and 16, and removes it. The second
 * adds an icon while already zoomed out and expects it hidden until the zoom returns. In these
 * steps the update type of each event, 0, 1 or 2, decides whether the icon is added, changed or
 * removed.
 */
package com.fenrano.navigation.core.overlay.reason;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.map.base.bubble.Bubble;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.LatLng;
import com.fenrano.navigation.engine.event.RegulationsReasonEvent;
import com.fenrano.navigation.jni.swig.LongList;
import com.fenrano.navigation.jni.swig.NaviLatLng;

import java.math.BigInteger;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Restriction-reason icons the navigation view puts on the map from the engine's reason events. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RegulationsReasonIconsTest {

    /**
     * Every event uses this point, so each new icon lands where the previous one was.
     */
    private static final class Point extends NaviLatLng {
        Point() {
            super(0, false);
        }

        @Override public double getLat() { return -23.55; }
        @Override public double getLng() { return -46.63; }
    }

    /**
     * A one-element list whose entry is 42 for any index.
     */
    private static final class Links extends LongList {
        Links() {
            super(0, false);
        }

        @Override public long size() { return 1; }
        @Override public BigInteger get(int index) { return BigInteger.valueOf(42); }
    }

    /**
     * Only update type and icon type vary; the other constructor values are the same for every
     * event.
     */
    private static RegulationsReasonEvent reason(int updateType, int iconType) {
        return new RegulationsReasonEvent(updateType, new Point(), 1, 30, iconType, 3, new Links());
    }

    /**
     * Keeps target, tilt and bearing, so only the zoom changes.
     */
    private static void zoom(DidiMapExt map, float zoom) {
        CameraPosition c = map.getCameraPosition();
        map.moveCamera(new CameraPosition(c.target, zoom, c.tilt, c.bearing));
    }

    @Test
    public void anIconShowsAtItsPointFollowsTheZoomRangeAndGoesWithItsRemoval() {
        DidiMapExt map = new DidiMapExt(RuntimeEnvironment.getApplication(), 1080, 1920);
        RegulationsReasonDelegate icons = new RegulationsReasonDelegate(map, null);

        icons.updateReasonEvent(reason(0, 2));
        List<Bubble> bubbles = map.V().getBubbles();
        assertEquals(1, bubbles.size());
        Bubble bubble = bubbles.get(0);
        // Show info is the point's string form followed by "bl".
        assertEquals(new LatLng(-23.55, -46.63).toString() + "bl", bubble.getShowInfo());
        // Icon type 2 draws the full-size bitmap of type 1 + 4.
        Bubble.OverlayRect rect = bubble.getOverlayRect(0);
        // Width 75 for icon type 2, against 52 for icon type 1 below.
        assertEquals(75, rect.width);
        assertTrue(map.V().getBitmapLoader("RegulationReasonBitmapLoader") != null);

        // The same event again draws nothing new; another icon type at the point replaces it.
        icons.updateReasonEvent(reason(0, 2));
        icons.updateReasonEvent(reason(1, 1));
        assertEquals(1, map.V().getBubbles().size());
        assertEquals(52, map.V().getBubbles().get(0).getOverlayRect(0).width);

        zoom(map, 12f);
        // Zoom 12 hides the icon and 16 shows it again; the cutoff lies somewhere between the two.
        assertFalse(map.V().getBubbles().get(0).isVisible());
        zoom(map, 16f);
        assertTrue(map.V().getBubbles().get(0).isVisible());

        // Update type 2 removes the icon, leaving no bubble.
        icons.updateReasonEvent(reason(2, 1));
        assertTrue(map.V().getBubbles().isEmpty());
        icons.destroy();
    }

    @Test
    public void anIconArrivingWhileZoomedOutStaysHiddenUntilZoomedBackIn() {
        DidiMapExt map = new DidiMapExt(RuntimeEnvironment.getApplication(), 1080, 1920);
        RegulationsReasonDelegate icons = new RegulationsReasonDelegate(map, null);
        // Zoomed out before any event, so the icon must take the current zoom when created, not
        // only on later camera moves.
        zoom(map, 12f);

        icons.updateReasonEvent(reason(0, 2));
        assertFalse(map.V().getBubbles().get(0).isVisible());
        zoom(map, 16f);
        assertTrue(map.V().getBubbles().get(0).isVisible());
        icons.destroy();
    }
}

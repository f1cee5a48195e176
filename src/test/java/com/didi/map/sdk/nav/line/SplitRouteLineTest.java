package com.didi.map.sdk.nav.line;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.didi.common.map.MapLayerOptions;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Line;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The route line of the DiDi map during navigation: travelled part and part still ahead. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplitRouteLineTest {

    private static List<LatLng> route() {
        List<LatLng> points = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            points.add(new LatLng(-23.55 + i * 0.001, -46.63));
        }
        return points;
    }

    @Test
    public void theRouteIsSplitAtTheCarAndFollowsItsProgress() {
        Application app = RuntimeEnvironment.getApplication();
        MapLayerOptions map = new MapLayerOptions(app, new View(app), MapVendor.DIDI);
        SplitRouteLine line = new SplitRouteLine(map);
        List<LatLng> points = route();
        line.setPoints(points);
        line.setVisible(true);

        line.drawLine("order-1", 3, null);
        assertEquals(2, map.getLines().size());
        Line passed = line.getLine();
        Line remain = line.getRemainLine();
        assertEquals(points.subList(0, 4), passed.getPoints());
        assertEquals(points.subList(3, 10), remain.getPoints());
        assertEquals("order-1", passed.getId());
        // The travelled part lies above the part ahead where they meet.
        assertEquals(passed.getZIndex() - 1, remain.getZIndex());
        assertTrue(passed.isVisible() && remain.isVisible());

        // The car moves on: the end of the travelled part follows it.
        LatLng car = new LatLng(-23.5465, -46.6301);
        line.updatePosition(3, 0, car);
        assertEquals(car, passed.getPoints().get(3));

        // A redraw further on replaces both lines.
        line.drawLine("order-1", 6, null);
        assertEquals(2, map.getLines().size());
        assertEquals(7, line.getLine().getPoints().size());
        assertEquals(4, line.getRemainLine().getPoints().size());

        // No split point: the whole route is one line.
        line.drawLine("order-1", -1, null);
        assertEquals(1, map.getLines().size());
        assertEquals(10, line.getLine().getPoints().size());
        assertNull(line.getRemainLine());

        line.setVisible(false);
        assertFalse(line.getLine().isVisible());
        line.remove();
        assertTrue(map.getLines().isEmpty());
    }
}

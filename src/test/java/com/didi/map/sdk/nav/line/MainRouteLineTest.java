/*
 * Builds a MainRouteLine over ten points spaced 0.001 degrees apart on the equator, so the
 * asserted segment lengths add up in point intervals. For example, 3.5 + 1.5 + 4 covers the nine
 * intervals. One test feeds in traffic sections, and the other draws a split with drawStyledLine
 * and then clears the passed part. Each then moves the car with updatePosition and reads the
 * colour segments, points and passed index of the underlying line.
 */
package com.didi.map.sdk.nav.line;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;

import com.didi.common.map.MapLayerOptions;
import com.didi.common.map.model.CornerTagRenderer;
import com.didi.common.map.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import routeutil.LocationConfigHolder;

/** The main route line recolours as the car advances and keeps only the stretch past the split. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainRouteLineTest {

    private static MainRouteLine lineOfTenPoints() {
        Context context = RuntimeEnvironment.getApplication();
        MainRouteLine line = new MainRouteLine(new MapLayerOptions(context, new View(context)));
        List<LatLng> points = new ArrayList<>();
        // Longitudes run from 0 to 0.009, which gives nine equal intervals between point 0 and
        // point 9.
        for (int i = 0; i < 10; i++) {
            points.add(new LatLng(0, i * 0.001));
        }
        line.setPoints(points);
        return line;
    }

    @Test
    public void trafficSectionsAheadOfTheCarKeepTheirColours() {
        MainRouteLine line = lineOfTenPoints();
        // The assertions below read this list as (colour, start, end) triples: colour 2 from point
        // 0 to 5, and colour 3 from point 5 to 9.
        line.buildTrafficSegments(Arrays.asList(2, 0, 5, 3, 5, 9));

        // Half way from point 3 to point 4.
        line.updatePosition(4, 0, new LatLng(0, 0.0035));

        List<CornerTagRenderer> segments = line.getLine().getColorSegments();
        // The car at 3.5 gives three segments. The first, 3.5 long, is the part before the car.
        // Colour 2 covers 3.5 to 5, a length of 1.5, and colour 3 covers 5 to 9, a length of 4.
        assertEquals(3, segments.size());
        assertEquals(3.5, segments.get(0).length, 0.01);
        assertEquals(LocationConfigHolder.getTrafficColor(2), segments.get(1).color);
        assertEquals(1.5, segments.get(1).length, 0.01);
        assertEquals(LocationConfigHolder.getTrafficColor(3), segments.get(2).color);
        assertEquals(4, segments.get(2).length, 0.01);
        // Point 3 is the last route point behind the car, so it is the passed index.
        assertEquals(3, line.getLine().getPassedIndex());
    }

    @Test
    public void clearPassedKeepsThePointsFromTheSplitOn() {
        MainRouteLine line = lineOfTenPoints();
        // Draws the line split at point 6.
        line.drawStyledLine("o1", 6, null, false);

        line.clearPassed();
        line.updatePosition(8, 0, new LatLng(0, 0.0075));

        // clearPassed keeps points 6 to 9, which is four points. With the car at 7.5, the test
        // expects a single colour segment of length 4.
        assertEquals(4, line.getLine().getPoints().size());
        List<CornerTagRenderer> segments = line.getLine().getColorSegments();
        assertEquals(1, segments.size());
        assertEquals(4, segments.get(0).length, 0.01);
    }
}

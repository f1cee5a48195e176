package map.bearing;

import static org.junit.Assert.assertEquals;

import com.didi.map.outer.model.LatLng;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The vision camera's straightness check simplifies the route ahead of the matched point
 * (Douglas-Peucker within the tolerance) and answers the bearing of the straight stretch up to
 * the first bend; when the match goes back it answers none (-1).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DouglasStraightnessCheckerTest {

    @Test
    public void bearingFollowsTheStraightStretchUpToTheBend() {
        // north for three steps, then east
        List<LatLng> route = Arrays.asList(new LatLng(0, 0), new LatLng(0.001, 0), new LatLng(0.002, 0),
                new LatLng(0.003, 0), new LatLng(0.003, 0.001), new LatLng(0.003, 0.002));
        DouglasStraightnessChecker checker = new DouglasStraightnessChecker(null, 5);
        checker.setPoint(route);
        checker.isCheck(route.size() - 1, 0);

        assertEquals(0f, checker.getStraightnessBearing(0), 0.01f);
        // past the bend, on the eastward leg
        assertEquals(90f, checker.getStraightnessBearing(3), 0.01f);
        // the match went back
        assertEquals(-1f, checker.getStraightnessBearing(1), 0f);
    }
}

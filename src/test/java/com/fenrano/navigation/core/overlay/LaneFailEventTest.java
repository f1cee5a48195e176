package com.fenrano.navigation.core.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.didichuxing.omega.sdk.Omega;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A lane event from the engine whose letters, numbers and kinds differ in length gives no lane
 * picture, and the navigation analytics report it as a lane failure ("length_exp").
 */
@RunWith(RobolectricTestRunner.class)
public class LaneFailEventTest {

    @Test
    public void mismatchedLaneDataIsReportedAsALaneFailure() {
        LaneBitmapBuilder builder = new LaneBitmapBuilder(RuntimeEnvironment.getApplication(), "ab", "1", "00", false, false);

        assertNull(builder.getLaneBitmap());
        List<Map<String, Object>> events = Omega.recentEvents();
        Map<String, Object> last = events.get(events.size() - 1);
        assertEquals("tech_global_map_hawaii_lane_fail", last.get("eventId"));
        assertEquals("length_exp", last.get("name"));
    }
}

package traffic2;

import static org.junit.Assert.assertEquals;

import com.didi.map.outer.model.Polyline;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.omega.sdk.Omega;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The traffic-data check of navigation (on by its toggle): raw traffic triples (color, start, end)
 * against the colors drawn on the main line; bad cases are reported, good data is not.
 */
@RunWith(RobolectricTestRunner.class)
public class TrafficDataTrackerTest {

    private static List<Map<String, Object>> badCases() {
        return Omega.recentEvents().stream()
                .filter(e -> "map_drv_traffic_badcase_sw".equals(e.get("eventId")))
                .collect(Collectors.toList());
    }

    @Test
    public void reportsOnlyBadData() {
        ApolloClient.setToggle("global_map_hawaii_traffic_data_monitor_toggle", true, null);
        TrafficDataTracker tracker = new TrafficDataTracker(RuntimeEnvironment.getApplication());
        int before = badCases().size();

        // Raw colors 1 and 3; the line's codes 4 and 2 map to 1 and 3: all good, nothing sent.
        tracker.matchRawIndexColors(Arrays.asList(1, 0, 5, 3, 5, 9), new Polyline(new int[][]{{4, 2}}));
        assertEquals(before, badCases().size());

        // Raw color 7 is no traffic color.
        tracker.matchRawIndexColors(Arrays.asList(1, 0, 5, 7, 5, 9), new Polyline(new int[][]{{4, 2}}));
        List<Map<String, Object>> sent = badCases();
        assertEquals(before + 1, sent.size());
        assertEquals(1, sent.get(sent.size() - 1).get("raw_data_type"));
        assertEquals(0, sent.get(sent.size() - 1).get("ripe_data_type"));

        // Three segments of raw data against two drawn colors.
        tracker.matchRawIndexColors(Arrays.asList(1, 0, 5, 3, 5, 9, 2, 9, 12), new Polyline(new int[][]{{4, 2}}));
        sent = badCases();
        assertEquals(before + 2, sent.size());
        assertEquals(-1, sent.get(sent.size() - 1).get("raw_data_type"));
    }
}

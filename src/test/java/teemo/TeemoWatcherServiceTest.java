/*
 * Checks that TeemoWatcherService turns one WatchData result into a single Omega event carrying
 * its fields and extra attributes, and that a null result sends no event.
 */
package teemo;

import static org.junit.Assert.assertEquals;

import com.didichuxing.omega.sdk.Omega;
import com.didiglobal.teemo.model.WatchData;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TeemoWatcherServiceTest {

    @Test
    public void watchResultIsReportedAsOneEventWithItsExtraAttributes() {
        // The test expects the order_id entry of the extra-attribute map as a top-level event
        // attribute, beside code 200, errno "10" and the path under bff_key_path.
        WatchData data = new WatchData(200, "lambo", "driver-api/dGetFontConfig", "https://api.example/x",
                "10", "bad sign", "{}", Collections.<String, Object>singletonMap("order_id", "7"), null);

        new TeemoWatcherService().watcher(data);

        List<Map<String, Object>> events = Omega.recentEvents();
        // Reads only the newest event, so events recorded earlier in the process don't affect the
        // checks.
        Map<String, Object> event = events.get(events.size() - 1);
        assertEquals(TeemoWatcherService.EVENT_ID, event.get("eventId"));
        assertEquals(200, event.get("code"));
        assertEquals("10", event.get("errno"));
        assertEquals("driver-api/dGetFontConfig", event.get("bff_key_path"));
        assertEquals("7", event.get("order_id"));
    }

    @Test
    public void nullWatchResultReportsNothing() {
        // Compares the count before and after the call, because the recorded list is not cleared
        // here.
        int before = Omega.recentEvents().size();

        new TeemoWatcherService().watcher(null);

        assertEquals(before, Omega.recentEvents().size());
    }
}

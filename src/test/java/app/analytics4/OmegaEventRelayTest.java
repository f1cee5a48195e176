/*
 * Checks that OmegaEventRelay.onContextEvent records one Omega event under EVENT_CONTEXT, with its
 * second argument as name and its third as event.
 */
package app.analytics4;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.didichuxing.omega.sdk.Omega;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OmegaEventRelayTest {

    @Test
    public void aFlutterPageRequestIsRelayedWithItsPageAndDate() {
        new OmegaEventRelay().onContextEvent(RuntimeEnvironment.getApplication(), "2021-03-04", "Analysis");

        List<Map<String, Object>> events = Omega.recentEvents();
        // The relay's event is taken as the newest in Omega.recentEvents, so nothing may record an
        // event between the call and this read.
        Map<String, Object> last = events.get(events.size() - 1);
        assertEquals(OmegaEventRelay.EVENT_CONTEXT, last.get("eventId"));
        assertEquals("2021-03-04", last.get("name"));
        assertEquals("Analysis", last.get("event"));
    }
}

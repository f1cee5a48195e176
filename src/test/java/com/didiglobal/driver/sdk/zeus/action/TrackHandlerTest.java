/*
 * Checks that TrackHandler turns a zeus track request's event_id and event_params into one
 * recorded event. Each param appears as its own key on the event. A request without event_id
 * records nothing, so the last event is still the first one.
 */
package com.didiglobal.driver.sdk.zeus.action;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.didi.drouter.router.i;
import com.didi.drouter.router.j;
import com.didichuxing.omega.sdk.Omega;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import router.UrlRouter;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackHandlerTest {

    @Test
    public void tracksTheEventOfAZeusTrackRequestAndSkipsOneWithoutId() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("popup", "legal");
        i request = UrlRouter.build("undriver://zeus/track")
                .p("event_id", "zeus_popup_sw")
                .o("event_params", params);

        new TrackHandler().handle(request, new j(request));
        // The second request carries no event_id, so the test expects no event from it.
        new TrackHandler().handle(UrlRouter.build("undriver://zeus/track"), new j(request));

        // the stand-in keeps a bounded list, so the request without id shows by not adding a last event
        List<Map<String, Object>> events = Omega.recentEvents();
        Map<String, Object> event = events.get(events.size() - 1);
        assertEquals("zeus_popup_sw", event.get("eventId"));
        // popup is read as a top-level key of the event, so the params map is spread into the
        // event itself.
        assertEquals("legal", event.get("popup"));
    }
}

/*
 * Turns on URL monitoring through an ApolloClient toggle whose params list excluded path patterns,
 * and initialises DomainMonitorSwitch with that toggle's name. Two DomainRecords then go to
 * UrlReportFilter.onRequest. The recorded events are narrowed to this test's codes to show that
 * only the request whose path is not excluded is reported, with its URL, host and code.
 */
package app.monitor.intercept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.whitelist.DomainMonitorSwitch;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didichuxing.omega.sdk.Omega;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import records.DomainRecord;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UrlReportFilterTest {

    @Test
    public void reportsRequestsExceptExcludedUrls() {
        ApolloParams params = new ApolloParams();
        // The first request's path contains /heartbeat, so it has to be dropped; /ping matches
        // neither request.
        params.put("exclude_patterns", "/heartbeat, /ping");
        ApolloClient.setToggle("global_driver_monitor_net_url_enable", true, params);
        // isReportEnabled is checked first, so an empty result below cannot come from monitoring
        // being switched off.
        DomainMonitorSwitch.init("global_driver_monitor_net_url_enable", "global_driver_redirect_net_url_enable", true);
        assertTrue(DomainMonitorSwitch.isReportEnabled());

        UrlReportFilter filter = new UrlReportFilter();
        // The third argument becomes the event's code, which is how the loop below picks out this
        // test's two requests.
        filter.onRequest(new DomainRecord("https://api.example/gulfstream/heartbeat", "api.example", "ab1", "rid1"));
        filter.onRequest(new DomainRecord("https://api.example/order/accept", "api.example", "ab2", "rid2"));

        List<Map<String, Object>> reported = new ArrayList<>();
        for (Map<String, Object> event : Omega.recentEvents()) {
            // other tests report this event too: keep the two requests sent here (codes ab1, ab2)
            if ("global_driver_domain_monitor".equals(event.get("eventId"))
                    && ("ab1".equals(event.get("code")) || "ab2".equals(event.get("code")))) {
                reported.add(event);
            }
        }
        assertEquals(1, reported.size());
        assertEquals("https://api.example/order/accept", reported.get(0).get("url"));
        assertEquals("api.example", reported.get(0).get("host"));
        assertEquals("ab2", reported.get(0).get("code"));
    }
}

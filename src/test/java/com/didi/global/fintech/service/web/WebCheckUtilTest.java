/*
 * Checks WebCheckUtil.isFintechWhiteUrl under three states of the fintech_web_white_list toggle,
 * reading the newest recorded event after calls. With the toggle on, a host list set and
 * enforcement on, only listed hosts pass, and a refused host is reported by name. With the toggle
 * off, or on without the enforcement flag, every URL passes and the event records the reason. Each
 * test turns the toggle off in finally because setToggle is static and would otherwise carry into
 * other tests.
 */
package com.didi.global.fintech.service.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didichuxing.omega.sdk.Omega;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WebCheckUtilTest {
    private static final String TOGGLE = "fintech_web_white_list";

    /**
     * Returns the newest event; with no events, get(-1) throws, which fails the test.
     */
    private static Map<String, Object> lastEvent() {
        List<Map<String, Object>> events = Omega.recentEvents();
        return events.get(events.size() - 1);
    }

    @Test
    public void withTheCheckOnOnlyListedHostsMayLoadAndOthersAreReported() {
        ApolloParams params = new ApolloParams();
        // The list is comma-separated and matched by host, so help.example passes whatever its
        // path and query.
        params.put("white_list", "pay.example,help.example");
        params.put("accept_white_list_check", 1);
        ApolloClient.setToggle(TOGGLE, true, params);
        try {
            assertTrue(WebCheckUtil.INSTANCE.isFintechWhiteUrl("https://help.example/faq?id=1"));
            // A string without a host is refused.
            assertFalse(WebCheckUtil.INSTANCE.isFintechWhiteUrl("not a url"));

            assertFalse(WebCheckUtil.INSTANCE.isFintechWhiteUrl("https://evil.example/steal"));
            // A refusal is reported as a monitor event that carries the rejected host.
            assertEquals("tech_fin_monitor_web_url", lastEvent().get("eventId"));
            assertEquals("evil.example", lastEvent().get("web_host"));
        } finally {
            ApolloClient.setToggle(TOGGLE, false, null);
        }
    }

    @Test
    public void withTheCheckOffOrNotEnforcedEveryHostLoadsButUnknownOnesAreRecorded() {
        ApolloClient.setToggle(TOGGLE, false, null);
        assertTrue(WebCheckUtil.INSTANCE.isFintechWhiteUrl("https://evil.example/steal"));
        assertEquals("tech_fin_record_web_url", lastEvent().get("eventId"));
        // The reason apollo_not_allow marks the toggle being off.
        assertEquals("apollo_not_allow", lastEvent().get("reason"));

        ApolloParams params = new ApolloParams();
        params.put("white_list", "pay.example");
        // accept_white_list_check is absent here, so the list is not enforced and the recorded
        // reason becomes apollo_not_find.
        ApolloClient.setToggle(TOGGLE, true, params);
        try {
            assertTrue(WebCheckUtil.INSTANCE.isFintechWhiteUrl("https://other.example/"));
            assertEquals("apollo_not_find", lastEvent().get("reason"));
        } finally {
            ApolloClient.setToggle(TOGGLE, false, null);
        }
    }
}

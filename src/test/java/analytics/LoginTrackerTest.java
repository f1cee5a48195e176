/*
 * Checks that LoginTracker's login-home show event carries the fuid stored in
 * MembershipSessionStore and the source pushed on Membership, both set before the event fires.
 */
package analytics;

import static org.junit.Assert.assertEquals;

import app.config4.MembershipSessionStore;

import com.didi.global.fintech.membership.Membership;
import com.didichuxing.omega.sdk.Omega;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginTrackerTest {

    /**
     * Newest-first search: when the event was sent more than once, the latest copy is checked;
     * null when none matches.
     */
    private static Map<String, Object> last(String eventId) {
        List<Map<String, Object>> events = Omega.recentEvents();
        for (int i = events.size() - 1; i >= 0; i--) {
            if (eventId.equals(events.get(i).get("eventId"))) {
                return events.get(i);
            }
        }
        return null;
    }

    @Test
    public void eventsCarryTheUsersFuidNotTheLoginSource() {
        // Both values are set before onLoginHomeShow because the event is read right after that
        // call.
        MembershipSessionStore.INSTANCE.setFuid("fuid-42", RuntimeEnvironment.getApplication());
        Membership.INSTANCE.pushSource("wallet_home");

        LoginTracker.INSTANCE.onLoginHomeShow();

        Map<String, Object> event = last("fin_vip_login_home_sw");
        assertEquals("fuid-42", event.get("fuid"));
        assertEquals("wallet_home", event.get("source"));
    }
}

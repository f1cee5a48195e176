/*
 * Checks how CashierHandlerRegistry reports and dispatches actions. An open_url action is handled
 * and leaves an Omega event with id ibt_checkout_action_en carrying the action name. A null action
 * makes handleAction return false without adding any event. Omega.recentEvents() gives the
 * reported events, read by position or by size before and after the call.
 */
package cashier.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.model.net.request.CashierAction;
import com.didi.global.fintech.cashier.user.model.CashierParam;
import com.didichuxing.omega.sdk.Omega;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CashierHandlerRegistryTest {

    @Test
    public void aNamedActionIsReportedAndHandledByTheProviderTheServiceTableNames() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CashierParam param = new CashierParam();

        boolean handled = CashierHandlerRegistry.INSTANCE.handleAction(activity, activity, activity,
                CashierAction.Companion.insOpenUrl("https://pay.example/redirect"), param, null);

        assertTrue(handled);
        List<Map<String, Object>> events = Omega.recentEvents();
        // The newest event sits at the end of the list, so the report for this call is read from
        // the last index.
        Map<String, Object> last = events.get(events.size() - 1);
        assertEquals("ibt_checkout_action_en", last.get("eventId"));
        assertEquals("open_url", last.get("action"));
    }

    @Test
    public void aMissingActionIsRefusedBeforeAnythingIsReported() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Counting first makes the check hold no matter how many events are already recorded.
        int before = Omega.recentEvents().size();

        assertFalse(CashierHandlerRegistry.INSTANCE.handleAction(activity, activity, activity, null, null, null));
        assertEquals(before, Omega.recentEvents().size());
    }
}

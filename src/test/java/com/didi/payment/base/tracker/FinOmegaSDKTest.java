/*
 * Sets fintech global and extended global attributes, fires events directly and through
 * PenaltyPopupTrack, and inspects the last event in Omega.recentEvents. Globals are merged into
 * each event. A list parameter arrives as JSON array text. An event parameter overrides a global
 * with the same key. Putting null for an extended global removes it.
 */
package com.didi.payment.base.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.didi.payment.base.penalty.PenaltyPopupTrack;
import com.didichuxing.omega.sdk.Omega;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FinOmegaSDKTest {

    /**
     * Throws when no event has been recorded, which fails the test.
     */
    private static Map<String, Object> lastEvent() {
        List<Map<String, Object>> events = Omega.recentEvents();
        return events.get(events.size() - 1);
    }

    @Test
    public void penaltyPopupEventCarriesFintechGlobalsAndFlattenedParams() {
        FinOmegaSDK.putFinGlobalAttrs("fuid", "u1");
        // An Integer value stays numeric in the event; it is compared with the int 2 below.
        FinOmegaSDK.putFinGlobalExtAttrs("kyc_status", 2);
        Map<String, Object> params = new HashMap<>();
        params.put("count", 3);
        params.put("list", Arrays.asList("a", "b"));

        PenaltyPopupTrack.INSTANCE.trackPopupSW(params);

        Map<String, Object> event = lastEvent();
        assertEquals("fin_brpay_wallet_home_page_penalty_center_popup_sw", event.get("eventId"));
        assertEquals("u1", event.get("fuid"));
        assertEquals(2, event.get("kyc_status"));
        assertEquals(3, event.get("count"));
        // Example: the list of a and b becomes the string ["a","b"].
        assertEquals("[\"a\",\"b\"]", event.get("list"));
    }

    @Test
    public void eventParamsWinOverGlobalsAndNullRemovesAGlobal() {
        FinOmegaSDK.putFinGlobalAttrs("fuid", "u1");
        FinOmegaSDK.putFinGlobalExtAttrs("wallet_account_status", "1");
        // The null put removes the key set on the previous line, so the event lacks it entirely.
        FinOmegaSDK.putFinGlobalExtAttrs("wallet_account_status", null);
        Map<String, Object> params = new HashMap<>();
        params.put("fuid", "other");

        FinOmegaSDK.trackEvent("fin_test_ck", params);

        Map<String, Object> event = lastEvent();
        assertEquals("other", event.get("fuid"));
        assertFalse(event.containsKey("wallet_account_status"));
    }
}

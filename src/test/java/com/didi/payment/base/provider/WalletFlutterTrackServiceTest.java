/*
 * Gets the event tracker registered under "walletFlutter" from the router and tracks one event. It
 * checks that the last event recorded by Omega holds its id and params. It then tracks an event
 * with an empty id and checks that the last recorded event is unchanged.
 */
package com.didi.payment.base.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.didichuxing.omega.sdk.Omega;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.support.EventTracker;
import router.UrlRouter;

/** The "walletFlutter" tracker the wallet's Flutter pages report through. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WalletFlutterTrackServiceTest {

    /**
     * Reads the newest recorded event; get throws when the list is empty, so a first trackEvent
     * that records nothing fails here.
     */
    private static Map<String, Object> lastEvent() {
        List<Map<String, Object>> events = Omega.recentEvents();
        return events.get(events.size() - 1);
    }

    @Test
    public void aFlutterEventIsReportedWithItsParamsAndANamelessOneIsDropped() {
        // The tracker is looked up by the name walletFlutter and must not be null.
        EventTracker tracker = UrlRouter.service(EventTracker.class).d("walletFlutter").c();
        assertNotNull(tracker);
        tracker.trackEvent("fin_flutter_topup_ck", Collections.singletonMap("amount", "10"));
        Map<String, Object> event = lastEvent();
        assertEquals("fin_flutter_topup_ck", event.get("eventId"));
        assertEquals("10", event.get("amount"));

        tracker.trackEvent("", Collections.singletonMap("amount", "20"));
        // amount is still 10, not 20: the event with an empty id was not recorded.
        assertEquals("10", lastEvent().get("amount"));
    }
}

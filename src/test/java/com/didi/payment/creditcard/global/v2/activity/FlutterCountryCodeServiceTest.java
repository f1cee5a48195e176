/*
 * Checks the link from the Flutter country picker to the native card pages. The "countryCode"
 * service found through UrlRouter is called with a map holding calling_code and area. A listener
 * registered on the default EventBus must then receive a CountryCodeFromFlutter event carrying
 * both values.
 */
package com.didi.payment.creditcard.global.v2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import app.callback3.ResultCallback2;
import router.UrlRouter;

/** The "countryCode" service the Flutter country picker calls hands the pick to the card pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FlutterCountryCodeServiceTest {

    /**
     * The listener class and its method are public, as EventBus subscriber methods must be.
     */
    public static class Listener {
        CountryCodeFromFlutter picked;

        @Subscribe
        public void onCodeSelected(CountryCodeFromFlutter event) {
            picked = event;
        }
    }

    private final Listener listener = new Listener();

    @Before
    public void listen() {
        // Registration happens before each test and is undone after it, because the default
        // EventBus is one instance for the whole process and a left-over listener would keep
        // receiving events.
        EventBus.getDefault().register(listener);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(listener);
    }

    @Test
    public void aPickedCountryReachesTheCardPagesWithItsCodeAndArea() {
        ResultCallback2 service = UrlRouter.service(ResultCallback2.class).d("countryCode").c();
        assertNotNull(service);
        Map<String, Object> pick = new HashMap<>();
        pick.put("calling_code", "+55");
        pick.put("area", "BR");
        service.call(pick, null);
        // The event is read right after call() with no looper idling, which relies on the
        // subscriber's default POSTING mode delivering it on the calling thread.
        assertNotNull(listener.picked);
        assertEquals("+55", listener.picked.getCode());
        assertEquals("BR", listener.picked.getArea());
    }
}

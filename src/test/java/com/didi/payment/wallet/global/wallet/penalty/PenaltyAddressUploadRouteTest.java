/*
 * Routes to the wallet address-upload URL from a plain activity, with page info whose
 * backToStatusPage is "0". It then checks two things: that the route finished that calling
 * activity, and that exactly one BackStackEvent reached the default EventBus. The Listener is
 * registered before each test and removed after it, so its count covers only that test.
 */
package com.didi.payment.wallet.global.wallet.penalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.didi.payment.commonsdk.ui.event.BackStackEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import router.UrlRouter;

/** The penalty address page's "back to the status page" answer closes it and pops the flow. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PenaltyAddressUploadRouteTest {

    public static class Listener {
        int pops;

        @Subscribe
        public void onBack(BackStackEvent event) {
            pops++;
        }
    }

    private final Listener listener = new Listener();

    @Before
    public void listen() {
        // Registered per test, since @Before runs before every test method.
        EventBus.getDefault().register(listener);
    }

    @After
    public void stop() {
        // The default EventBus is one process-wide instance, so a listener left registered would
        // keep counting events from other tests.
        EventBus.getDefault().unregister(listener);
    }

    @Test
    public void backToStatusPageClosesTheAddressPageAndPopsTheFlow() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("didiglobal://wallet/address_upload")
                .putExtra("addressPageInfo", "{\"backToStatusPage\":\"0\"}").start(page);
        assertTrue(page.isFinishing());
        // Exactly 1: a second event would mean the flow was popped twice.
        assertEquals(1, listener.pops);
    }
}

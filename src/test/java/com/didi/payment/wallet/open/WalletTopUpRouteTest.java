package com.didi.payment.wallet.open;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.didichuxing.omega.sdk.Omega;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;
import java.util.Map;

import router.UrlRouter;

/**
 * The wallet's top-up route (/ddw_top_up and its two other paths): on the driver app it opens the
 * Flutter top-up page at the route's remaining path and query, with the terminal id added. The
 * Flutter container is not in this build, so the page can't open: the route logs the Flutter
 * address it asked for, which is what is checked here.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTopUpRouteTest {

    private static String flutterAddressAskedFor() {
        List<Map<String, Object>> events = Omega.recentEvents();
        for (int i = events.size() - 1; i >= 0; i--) {
            Map<String, Object> event = events.get(i);
            Object message = event.get("message");
            if ("fin_wallet_native_errorlog_en".equals(event.get("eventId")) && "Flutter".equals(event.get("module"))
                    && message != null) {
                return message.toString();
            }
        }
        return null;
    }

    @Test
    public void theTopUpRouteAsksForTheFlutterTopUpPageWithTheTerminalId() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("didiglobal://wallet/ddw_top_up?amount=50").start(activity);
        String address = null;
        for (int i = 0; i < 100 && address == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            address = flutterAddressAskedFor();
            if (address == null) {
                Thread.sleep(20);
            }
        }
        assertNotNull(address);
        assertTrue(address, address.contains("uri=wallet://flutter/wallet_topup_main?amount=50&terminalId="));
    }
}

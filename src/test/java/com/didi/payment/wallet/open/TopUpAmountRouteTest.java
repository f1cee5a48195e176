/*
 * Starts the top-up amount route and polls until the intent it opens appears. It then checks three
 * things: the target is NachoFlutterActivity, the route string opens page 1, and the serialized
 * _params map flags the new version.
 */
package com.didi.payment.wallet.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.didi.flutter.nacho.NachoFlutterActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import router.UrlRouter;

/*
 * The top-up amount route (globalonetravel://wallet/payment_topup_amount) opens the wallet's
 * Flutter top-up page at its amount step (page 1), as the new version of the page.
 */
@RunWith(RobolectricTestRunner.class)
public class TopUpAmountRouteTest {

    @Test
    public void theTopUpAmountRouteOpensTheTopUpPageAtTheAmountStep() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("globalonetravel://wallet/payment_topup_amount").start(activity);
        Intent started = null;
        // The intent can appear only after queued work has run, so each pass drains the main
        // looper and checks again. It tries at most 100 times with 20 ms sleeps between misses,
        // about two seconds, before assertNotNull fails.
        for (int i = 0; i < 100 && started == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            started = Shadows.shadowOf(activity).getNextStartedActivity();
            if (started == null) {
                Thread.sleep(20);
            }
        }
        assertNotNull(started);
        assertEquals(NachoFlutterActivity.class.getName(), started.getComponent().getClassName());
        String route = started.getStringExtra("route");
        // Only the prefix is pinned and the terminalId value after it is left unchecked. The route
        // string doubles as the failure message.
        assertTrue(route, route.startsWith("/wallet_topup_main?page=1&terminalId="));
        Map<?, ?> params = (Map<?, ?>) started.getSerializableExtra("_params");
        assertEquals(1, params.get(WalletTopUpRouterHandler.PARAMS_DEPOSIT_NEW_VERSION));
    }
}

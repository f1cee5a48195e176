/*
 * Starts the wallet home link from a bare activity with a request code, a source id and an app
 * type, then checks the for-result launch of the v4 home. The checks cover its class, request code
 * 3, the passed-through fromId, and the pub_source derived from the app type: 1 with no app type
 * and 4 for sa.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.didi.payment.wallet.global.wallet.view.view.home.v4.WalletSideV4Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import router.UrlRouter;

/** The wallet home link opens the v4 wallet home, telling it where the driver came from. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WalletHomeRouteTest {

    /**
     * Shared launcher: every call uses request code 3 and fromId menu and varies only the app
     * type; it returns null if no activity was started for a result.
     */
    private ShadowActivity.IntentForResult open(String appType) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("didiglobal://wallet/nativewallet").putExtra("requestCode", 3)
                .putExtra("fromId", "menu").putExtra("app_type", appType).start(activity);
        return Shadows.shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void theSidebarLinkOpensTheWalletHomeForAResult() {
        // A null app type is the default case and is expected to map to source 1.
        ShadowActivity.IntentForResult started = open(null);
        assertNotNull(started);
        assertEquals(WalletSideV4Activity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(3, started.requestCode);
        assertEquals("1", started.intent.getStringExtra("pub_source"));
        assertEquals("menu", started.intent.getStringExtra("fromId"));
    }

    @Test
    public void aStandAloneAppTypeIsReportedAsItsOwnSource() {
        ShadowActivity.IntentForResult started = open("sa");
        assertNotNull(started);
        assertEquals("4", started.intent.getStringExtra("pub_source"));
    }
}

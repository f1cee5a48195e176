/*
 * Checks that two different boleto URLs both start the boleto home activity, and that an extra
 * added on the router request reaches the started intent unchanged.
 */
package com.didi.payment.utilities.v2.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import router.UrlRouter;

/**
 * Runs under a plain Application, so no setup from the app's own Application class takes part.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BoletoHomeRouteTest {

    private Intent open(String url) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The extra is added on the router request itself; the test only checks that the value is
        // passed through, not what it means.
        UrlRouter.build(url).putExtra("product_line", "606").start(activity);
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void bothBoletoLinksOpenTheBoletoHomeWithTheRequestExtras() {
        for (String url : new String[]{"didiglobal://one/boleto", "didiglobal://wallet/consume/utilities"}) {
            Intent intent = open(url);
            // The URL is the assertion message, so a failure names which link started nothing.
            assertNotNull(url, intent);
            assertEquals(BoletoHomeActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("606", intent.getStringExtra("product_line"));
        }
    }
}

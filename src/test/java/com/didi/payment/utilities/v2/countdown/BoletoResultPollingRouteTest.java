/*
 * Routes the boleto result polling link from a blank activity with no order extras and builds the
 * countdown page from the started intent. After the main looper drains, it checks that the OK
 * button is enabled, that tapping it finishes the page, and that nothing is started.
 */
package com.didi.payment.utilities.v2.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.didi.payment.utilities.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import router.UrlRouter;

/** The boleto result polling page: without an order to poll it stops at once and lets the user leave. */
@RunWith(RobolectricTestRunner.class)
public class BoletoResultPollingRouteTest {

    @Test
    public void withoutAnOrderThePollingStopsAndOkClosesThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("didiglobal://wallet/ddw_boleto_result_polling").start(activity);
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(CountdownLoadingActivity.class.getName(), intent.getComponent().getClassName());

        CountdownLoadingActivity page = Robolectric.buildActivity(CountdownLoadingActivity.class, intent).setup().get();
        // Draining the main looper lets the page's startup work run before the button state is
        // read.
        ShadowLooper.idleMainLooper();
        View ok = page.findViewById(R.id.btn_ok);
        // The button is read after the drain, so it reflects the state once startup has ended.
        assertTrue(ok.isEnabled());
        // The click runs synchronously, so isFinishing is checked with no further idle.
        ok.performClick();
        assertTrue(page.isFinishing());
        // Nothing was polled, so no result page follows.
        assertNull(Shadows.shadowOf(page).getNextStartedActivity());
    }
}

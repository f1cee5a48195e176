/*
 * Checks that routing to the boleto detail page with a barcode whose bill cannot be loaded shows a
 * failure toast and starts no activity. No server or base URL is configured in this class. The
 * test polls the main looper until a toast appears, then compares the toast's text with a string
 * resource.
 */
package com.didi.payment.utilities.v2.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.didi.payment.utilities.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import router.UrlRouter;

/**
 * A boleto detail link loads the boleto before its page may open; when the boleto server gives no
 * answer the driver is told so and no page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class BoletoDetailRouteTest {

    /**
     * Depth-first search for the first non-empty text under a view, because the toast's view may
     * wrap its TextView in layouts. Returns null when none is found.
     */
    private static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String t = text(((ViewGroup) view).getChildAt(i));
                if (t != null && !t.isEmpty()) return t;
            }
        }
        return null;
    }

    @Test
    public void aBoletoThatCannotBeLoadedShowsAFailureAndOpensNoPage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("didiglobal://one/ddw_boleto_detail").putExtra("barcode", "8369000000").start(activity);
        Toast toast = null;
        // Up to 100 rounds: run the main looper, look for a toast, and sleep 50 ms only while none
        // has appeared, about five seconds at most.
        for (int i = 0; i < 100 && toast == null; i++) {
            ShadowLooper.idleMainLooper();
            toast = ShadowToast.getLatestToast();
            if (toast == null) Thread.sleep(50);
        }
        assertNotNull(toast);
        assertEquals(activity.getString(R.string.Fintech_Payment_dda_CDLL_cTXq), text(toast.getView()));
        // The toast alone is not enough; the router must also have started nothing.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }
}

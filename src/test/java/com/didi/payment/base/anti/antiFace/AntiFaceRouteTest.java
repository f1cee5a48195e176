/*
 * Drives the anti-face route end to end. A plain activity starts the route with a block code, and
 * the recorded intent must target AntiFaceActivity. That intent then builds the page, and the test
 * polls for the toast the page shows once its server call fails. shows searches a view tree depth
 * first for a TextView with the given text.
 */
package com.didi.payment.base.anti.antiFace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import router.UrlRouter;

/**
 * The face check a blocked wallet account is sent to (route /anti_face with the block code): a
 * CNH block asks the server for a face session; when the server can't be reached the driver is
 * told so and the page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class AntiFaceRouteTest {

    /**
     * Returns true when view or any descendant is a TextView whose text equals text; contentEquals
     * compares the CharSequence as it is, spans and all.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aCnhBlockWithoutAServerReportsTheNetworkErrorAndCloses() throws Exception {
        Activity wallet = Robolectric.buildActivity(Activity.class).setup().get();
        // Starting from a plain Robolectric activity only records the intent; the page itself is
        // not launched by this call.
        UrlRouter.build("wallet://one/anti_face").putExtra("param_access_block_code", 10010).start(wallet);
        Intent intent = Shadows.shadowOf(wallet).getNextStartedActivity();
        assertEquals(AntiFaceActivity.class.getName(), intent.getComponent().getClassName());

        // The page is built from the recorded intent, so it sees the same block code extra.
        AntiFaceActivity page = Robolectric.buildActivity(AntiFaceActivity.class, intent).setup().get();
        Toast toast = null;
        // The failure arrives asynchronously, so the loop alternates draining the main looper with
        // 50 ms sleeps, for at most 200 rounds (about 10 seconds), until a toast appears.
        for (int i = 0; i < 200 && toast == null; i++) {
            ShadowLooper.idleMainLooper();
            toast = ShadowToast.getLatestToast();
            if (toast == null) {
                Thread.sleep(50);
            }
        }
        assertNotNull(toast);
        assertTrue(shows(toast.getView(),
                page.getString(com.didi.payment.base.core.R.string.pay_base_network_error)));
        // By the time the toast is seen, the page has already called finish.
        assertTrue(page.isFinishing());
    }
}

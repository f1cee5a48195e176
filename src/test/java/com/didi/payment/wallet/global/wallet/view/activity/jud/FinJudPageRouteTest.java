/*
 * Starts FinJudPageActivity through its route with a block id, then builds the page and waits for
 * the toast it raises when its load fails. No server address is set in this file, and the test
 * asserts the network-error text and an empty page. shows searches the toast's view for that text.
 */
package com.didi.payment.wallet.global.wallet.view.activity.jud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.didi.payment.wallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import router.UrlRouter;

/**
 * The balance-block page (route /ddw_jud_block): it opens for the block id it is given and loads
 * the block's details from the wallet server when it shows; when the server can't be reached, the
 * page stays empty and says so in a toast.
 */
@RunWith(RobolectricTestRunner.class)
public class FinJudPageRouteTest {

    /**
     * True when view, or any view below it, is a TextView whose text equals the given text
     * exactly. contentEquals compares characters, so a styled CharSequence matches its plain
     * string.
     */
    private static boolean shows(View view, CharSequence text) {
        if (view instanceof TextView && text.toString().contentEquals(((TextView) view).getText())) {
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
    public void theRouteOpensTheBlockPageWhichReportsAnUnreachableServer() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The id extra on the route must reach the started intent unchanged, as the next assert
        // checks.
        UrlRouter.build("didiglobal://wallet/ddw_jud_block").putExtra("id", "jud-7").start(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinJudPageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("jud-7", intent.getStringExtra("id"));

        FinJudPageActivity page = Robolectric.buildActivity(FinJudPageActivity.class, intent).setup().get();
        // Polls up to 200 rounds: idle the main looper, then sleep 50 ms, stopping as soon as any
        // toast exists, so about 10 s at most.
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        assertTrue(shows(toast.getView(), page.getString(com.didi.payment.base.core.R.string.pay_base_network_error)));
        // content_container stays GONE because no block data arrived to fill it.
        assertEquals(View.GONE, page.findViewById(R.id.content_container).getVisibility());
    }
}

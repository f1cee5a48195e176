/*
 * Sends a route with a channel's title, content, id and scope from a bare activity, checks that
 * the recorded intent targets SignContainerActivity, and starts it. The page must show the title
 * and content it was handed. Tapping unsign must add a ChannelUnSignFlowFragment whose arguments
 * carry the same channel id and scope. The test then polls until a dialog is showing with the
 * expected string resource and checks that the page is not finishing.
 */
package com.didi.payment.paymethod.sign.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.didi.payment.base.sign.ChannelUnSignFlowFragment;
import com.didi.payment.paymethod.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import router.UrlRouter;

/**
 * A signed channel's detail page (route /channel_sign_container, scene page_common_detail): it
 * shows the channel handed over, and unsign starts the unsign flow for that channel and scope;
 * when the server can't be reached the flow says so in a drawer and the page stays.
 */
@RunWith(RobolectricTestRunner.class)
public class SignedChannelDetailRouteTest {

    /**
     * Returns true when any TextView in the tree shows exactly this text, searching depth-first.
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
    public void theDetailShowsTheChannelAndUnsignWithoutAServerSaysSo() throws Exception {
        Activity methods = Robolectric.buildActivity(Activity.class).setup().get();
        // Started from a plain activity, the route is only recorded by Robolectric, not launched,
        // so the intent is read back and started by hand below.
        UrlRouter.build("globalcashier://one/channel_sign_container")
                .putExtra("scene", "page_common_detail")
                .putExtra("param_title", "PayPay")
                .putExtra("param_content", "Pay without a password")
                .putExtra("param_channel_id", 182)
                .putExtra("param_biz_scope", "food")
                .start(methods);
        Intent intent = Shadows.shadowOf(methods).getNextStartedActivity();
        assertEquals(SignContainerActivity.class.getName(), intent.getComponent().getClassName());

        SignContainerActivity page = Robolectric.buildActivity(SignContainerActivity.class, intent).setup().get();
        // Idling runs work posted to the main looper before the views are read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("PayPay", ((TextView) page.findViewById(R.id.common_pay_title)).getText().toString());
        assertEquals("Pay without a password",
                ((TextView) page.findViewById(R.id.common_pay_content)).getText().toString());

        // a device has been up for a while: the button's double-tap guard lets the tap through
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // The click should add the unsign flow fragment, which is then looked up by its type.
        page.findViewById(R.id.common_pay_btn_unbind).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Fragment flow = null;
        // If several flow fragments exist, the last one in the list is kept. If there are none,
        // flow stays null and the next assert fails.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChannelUnSignFlowFragment) flow = f;
        }
        assertNotNull(flow);
        // The id and scope given to the route, 182 and "food", must reach the flow's arguments
        // unchanged.
        assertEquals(182, flow.getArguments().getInt("param_channel_id"));
        assertEquals("food", flow.getArguments().getString("param_biz_scope"));

        Dialog drawer = null;
        // Up to 100 rounds of idle-then-sleep-50-ms (about 5 s), until the flow has shown a
        // dialog.
        for (int i = 0; i < 100 && drawer == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            drawer = ShadowDialog.getLatestDialog();
            if (drawer == null) Thread.sleep(50);
        }
        assertNotNull(drawer);
        assertTrue(drawer.isShowing());
        // The expected text comes from the base sign module's resources, not from this module's R.
        assertTrue(shows(drawer.getWindow().getDecorView(),
                page.getString(com.didi.payment.base.sign.R.string.Fintech_Payment_method_DgAX_aZHs)));
        // The page stays open after the failure: only the drawer reports it.
        assertFalse(page.isFinishing());
    }
}

/*
 * Drives WalletMedView through its two inputs, initData and showDialog, and checks the panel and
 * the drawer after each call. The order matters: showDialog is called before any data and again
 * after a block is set, and initData(null) comes last to hide the panel again.
 */
package com.didi.payment.wallet.global.wallet.view.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.didi.payment.wallet.global.model.resp.WalletBalanceInfoResp;
import com.didi.payment.wallet_cashier.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The judicial-block panel: shown with the server's titles and amounts when there is a block,
 * hidden without one; its frozen-funds drawer opens only when there is a block to explain.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletMedViewTest {

    @Test
    public void aBlockIsShownAndExplained() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WalletMedView view = new WalletMedView(activity);
        view.showDialog();
        // With no block set, showDialog opens nothing.
        assertNull(ShadowDialog.getLatestDialog());

        // A block with a blocked total of R$ 40,00 and a frozenInteractiveCopy that supplies the
        // drawer's title and button.
        view.initData(new Gson().fromJson("{\"totalBalanceTitle\":\"Balance\",\"totalBalance\":\"R$ 100,00\","
                + "\"blockedBalanceTotalTitle\":\"Blocked\",\"blockedBalanceTotal\":\"R$ 40,00\","
                + "\"frozenInteractiveCopy\":{\"title\":\"Why is it blocked?\",\"buttonName\":\"OK\"}}",
                WalletBalanceInfoResp.JudBlockInfo.class));
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_jud_blocked).getVisibility());
        assertEquals("R$ 40,00", ((TextView) view.findViewById(R.id.tv_block_amount_num)).getText().toString());
        view.showDialog();
        // The dialog may be shown through a posted step, so the looper is idled before
        // ShadowDialog is asked for the latest one.
        ShadowLooper.idleMainLooper();
        Dialog drawer = ShadowDialog.getLatestDialog();
        assertTrue(drawer != null && drawer.isShowing());

        // null clears the block and hides rl_jud_blocked.
        view.initData(null);
        assertEquals(View.GONE, view.findViewById(R.id.rl_jud_blocked).getVisibility());
    }
}

package com.didi.payment.wallet_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import router.UrlRouter;

/**
 * The wallet UI library, started by the app's wallet init job (run when the application is
 * created), follows the activity on top: a wallet route opened with no page of its own (from a
 * push or a background job) shows on the page the driver sees.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.payment.wallet_ui.push"})
public class WalletTopActivityRouteTest {

    @Test
    public void aWebPopupOpenedWithoutAPageShowsOnTheTopActivity() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertEquals(page, UiUtils.getTopActivity());

        UrlRouter.build("didiglobal://wallet/show_web_popup?web_url=https%3A%2F%2Fwallet.example%2Fnotice").start();
        ShadowLooper.idleMainLooper();

        Dialog popup = ShadowDialog.getLatestDialog();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        assertEquals(page, UiUtilsKt.getActivityOnly(popup.getContext()));
    }
}

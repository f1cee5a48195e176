/*
 * Drives GlobalPayMethodSelectActivity through the start that GlobalPayDelegate.startPayMethodList
 * makes for a result. The page is rebuilt from the recorded intent, so it gets the same list
 * parameters. openPage checks the target class and request code 7, then idles the main looper so
 * the page's posted work has run before its rows are read. The tests cover: a chosen row ending
 * the page with that method; the wallet entry arriving without a list; a balance row offering
 * top-up instead of a switch; and five other methods collapsing behind a show-more row.
 */
package com.didi.sdk.global.sign.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.didi.sdk.global.DidiGlobalPayMethodListData;
import com.didi.sdk.global.GlobalPayDelegate;
import com.didi.sdk.payment.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import wallet.WalletComponentSwitch;

/*
 * The global pay-method list job: GlobalPayDelegate.startPayMethodList opens the route
 * :///payway/global_pay_method_list for a result, which reaches GlobalPayMethodSelectActivity with
 * the list parameters; choosing a row ends the page with that method. The wallet entry
 * (WalletComponent2.startWalletActivity -> UniPayManager.openPayMethodList) sends no list, which
 * leaves the page on its network-error view.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalPayMethodSelectActivityTest {

    private static GlobalPayMethodSelectActivity openPage(DidiGlobalPayMethodListData.PayMethodListParam param) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new GlobalPayDelegate().startPayMethodList(caller, 7, param);
        // Robolectric records the start instead of performing it, so the page is built by hand
        // from the recorded intent.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(GlobalPayMethodSelectActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(7, started.requestCode);
        GlobalPayMethodSelectActivity page =
                Robolectric.buildActivity(GlobalPayMethodSelectActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static DidiGlobalPayMethodListData.PayMethodInfo method(int channelId, String cardIndex) {
        DidiGlobalPayMethodListData.PayMethodInfo info = new DidiGlobalPayMethodListData.PayMethodInfo();
        info.channelId = channelId;
        info.cardIndex = cardIndex;
        // Every method built here carries combine tag "2"; only the channel and card index vary,
        // and the card index may be null.
        info.combineTag = "2";
        return info;
    }

    @Test
    public void choosingARowEndsThePageWithThatMethod() {
        DidiGlobalPayMethodListData.PayMethodListParam param =
                new DidiGlobalPayMethodListData.PayMethodListParam(DidiGlobalPayMethodListData.Entrance.FROM_SIDEBAR);
        param.list = new ArrayList<>();
        param.list.add(method(150, "card-1"));
        param.list.add(method(121, null));
        GlobalPayMethodSelectActivity page = openPage(param);

        ViewGroup rows = page.findViewById(R.id.paysel_other_items_container);
        assertEquals(2, rows.getChildCount());
        // Clicking the second row, channel 121, should finish the page RESULT_OK with just that
        // one method in the EXTRA_RESULT result.
        rows.getChildAt(1).performClick();

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent data = shadowOf(page).getResultIntent();
        DidiGlobalPayMethodListData.PayMethodListResult result = (DidiGlobalPayMethodListData.PayMethodListResult)
                data.getSerializableExtra(GlobalPayMethodSelectActivity.EXTRA_RESULT);
        assertNotNull(result);
        assertEquals(1, result.selectedPayMethods.size());
        assertEquals(121, result.selectedPayMethods.get(0).channelId);
    }

    @Test
    public void theWalletEntryOpensThePageWithoutAListOnItsNetworkErrorView() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The wallet entry starts the page itself, with no parameters from this test.
        WalletComponentSwitch.getInstance().startWalletActivity(caller);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(GlobalPayMethodSelectActivity.class.getName(), started.intent.getComponent().getClassName());
        GlobalPayMethodSelectActivity page =
                Robolectric.buildActivity(GlobalPayMethodSelectActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View stub = page.findViewById(R.id.paysel_net_err_stub);
        // A ViewStub detaches itself from its parent when inflated, so a stub that is missing or
        // parentless means the error view was inflated.
        assertTrue(stub == null || stub.getParent() == null);
        assertEquals(0, ((ViewGroup) page.findViewById(R.id.paysel_content)).getChildCount());
        assertFalse(page.isFinishing());
    }

    @Test
    public void aBalanceThatDoesNotCoverThePriceOffersTopUp() {
        DidiGlobalPayMethodListData.PayMethodListParam param =
                new DidiGlobalPayMethodListData.PayMethodListParam(DidiGlobalPayMethodListData.Entrance.FROM_SIDEBAR);
        param.list = new ArrayList<>();
        // Channel 190 should land alone in the main container as the balance row. It shows the
        // top-up control, hides the switch, and leaves the page open when clicked.
        param.list.add(method(190, null));
        param.list.add(method(121, null));
        GlobalPayMethodSelectActivity page = openPage(param);

        ViewGroup mainRows = page.findViewById(R.id.paysel_main_items_container);
        assertEquals(1, mainRows.getChildCount());
        assertEquals(View.VISIBLE, mainRows.findViewById(R.id.paysel_balance_topup).getVisibility());
        assertEquals(View.GONE, mainRows.findViewById(R.id.paysel_balance_switch).getVisibility());
        mainRows.getChildAt(0).performClick();
        assertFalse(page.isFinishing());
    }

    @Test
    public void moreThanThreeOtherMethodsWaitBehindShowMore() {
        DidiGlobalPayMethodListData.PayMethodListParam param =
                new DidiGlobalPayMethodListData.PayMethodListParam(DidiGlobalPayMethodListData.Entrance.FROM_SIDEBAR);
        param.list = new ArrayList<>();
        // Five other methods give 4 children, read as three rows plus show-more at index 3;
        // clicking that child brings the count to 5.
        for (int channel : new int[]{121, 122, 123, 124, 125}) {
            param.list.add(method(channel, null));
        }
        GlobalPayMethodSelectActivity page = openPage(param);

        ViewGroup rows = page.findViewById(R.id.paysel_other_items_container);
        assertEquals(4, rows.getChildCount());
        rows.getChildAt(3).performClick();
        assertEquals(5, rows.getChildCount());
    }
}

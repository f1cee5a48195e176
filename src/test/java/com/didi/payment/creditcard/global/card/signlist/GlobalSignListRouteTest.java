/*
 * Drives the sign-list route end to end under Robolectric: a bare FragmentActivity stands in for
 * the cashier, SignNavigator.openSignList is called with two meal-voucher items, and the started
 * intent is captured and used to build the real list activity. The list's RecyclerView is then
 * laid out by hand so its rows exist as child views. Clicks on those rows are checked through the
 * next started activity, which Robolectric hands out one at a time.
 */
package com.didi.payment.creditcard.global.card.signlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.global.fintech.cashier.base.sign.SignNavigator;
import com.didi.global.fintech.cashier.mealvoucher.ui.MealVoucherListActivity;
import com.didi.payment.creditcard.CreditCardConstant;
import com.didi.payment.creditcard.R;
import com.didi.payment.creditcard.global.card.signlist.model.SignItemModel;
import com.didi.payment.creditcard.open.DidiGlobalAddCardData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * The sign list the cashier opens for adding a payment method (SignNavigator.openSignList, route
 * /global_sign_list_page): it lists the channels it is handed, and a tapped meal-voucher channel
 * opens the voucher list with the channel and the add-card data; a disabled channel opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GlobalSignListRouteTest {

    /**
     * Every item gets the same extra info, so the voucher intent can be checked for it later; only
     * the channel id, title and disabled flag vary.
     */
    private static SignItemModel item(int channelId, String title, boolean disabled) {
        SignItemModel item = new SignItemModel();
        item.setChannelId(channelId);
        item.setTitle(title);
        item.setDisabled(disabled);
        item.setExtraInfo("voucher-extra");
        return item;
    }

    @Test
    public void aTappedVoucherChannelOpensTheVoucherListAndADisabledOneNothing() {
        FragmentActivity cashier = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArrayList<SignItemModel> items = new ArrayList<>();
        // Both rows share one channel id and differ only in the disabled flag, so any difference
        // in what a click opens comes from that flag alone.
        items.add(item(30001, "Meal voucher", false));
        items.add(item(30001, "Meal voucher (off)", true));
        DidiGlobalAddCardData.AddCardParam addCard = new DidiGlobalAddCardData.AddCardParam();
        addCard.productLine = "food";
        // The empty string, the null arguments and "page" are passed as they stand; the test
        // checks only that the source and the add-card param reach the voucher page.
        SignNavigator.openSignList(cashier, CreditCardConstant.FROM_FOOD_CASHIER, items, "", addCard,
                null, "page", null);
        Intent intent = Shadows.shadowOf(cashier).getNextStartedActivity();
        assertEquals(GlobalSignListActivity.class.getName(), intent.getComponent().getClassName());

        GlobalSignListActivity list =
                Robolectric.buildActivity(GlobalSignListActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.add_card_list_recyclerview);
        // A RecyclerView creates its row views only during layout, so it is measured with exact
        // 1080x1920 specs and laid out before the rows are counted or clicked.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // The disabled channel is still shown, so both items give a row.
        assertEquals(2, rows.getChildCount());

        // The disabled row is clicked first and must start nothing; since getNextStartedActivity
        // removes what it returns, a null here also means the later voucher intent comes from the
        // enabled row.
        rows.getChildAt(1).performClick();
        assertEquals(null, Shadows.shadowOf(list).getNextStartedActivity());

        rows.getChildAt(0).performClick();
        Intent voucher = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(MealVoucherListActivity.class.getName(), voucher.getComponent().getClassName());
        // The -1 default makes a missing channel extra fail the check instead of matching by
        // accident.
        assertEquals(30001, voucher.getIntExtra(CreditCardConstant.PARAM_CHANNEL_ID, -1));
        assertEquals(CreditCardConstant.FROM_FOOD_CASHIER,
                voucher.getStringExtra(CreditCardConstant.PARAM_DATA_SOURCE_FROM));
        // The extra info set by item() arrives under a plain string key, not a CreditCardConstant.
        assertEquals("voucher-extra", voucher.getStringExtra("param_trans_extra_info"));
        assertTrue(voucher.getSerializableExtra(CreditCardConstant.PARAM_DATA_ADD_CARD)
                instanceof DidiGlobalAddCardData.AddCardParam);
    }
}

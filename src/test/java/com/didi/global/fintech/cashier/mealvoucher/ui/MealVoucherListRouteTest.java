/*
 * Starts the meal-voucher list through its router URL and checks the intent the router builds,
 * then opens MealVoucherListActivity with that intent. No server is set up, so the channel request
 * fails. The test polls until the page shows its retry view, then checks the page title.
 */
package com.didi.global.fintech.cashier.mealvoucher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.didi.global.fintech.cashier.mealvoucher.R;
import com.didi.payment.creditcard.CreditCardConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import router.UrlRouter;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MealVoucherListRouteTest {

    @Test
    public void theVoucherRouteOpensTheListWhichOffersARetryWhenTheChannelsCannotBeLoaded()
            throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("99pay://one/cashier_meal_voucher_page")
                .putExtra(CreditCardConstant.PARAM_CHANNEL_ID, 30002)
                .start(activity);
        // Robolectric records started activities instead of launching them, so the intent is taken
        // from the shadow and the page is built from it by hand.
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MealVoucherListActivity.class.getName(), intent.getComponent().getClassName());
        // Using -1 as the default makes a missing extra fail the check instead of matching.
        assertEquals(30002, intent.getIntExtra(CreditCardConstant.PARAM_CHANNEL_ID, -1));

        MealVoucherListActivity page =
                Robolectric.buildActivity(MealVoucherListActivity.class, intent).setup().get();
        // no server here: the channel list request fails and the page turns to its retry view
        View retry = null;
        // Polls for up to 100 rounds of 100 ms, about 10 s; idling the main looper lets the UI
        // update for the failure run.
        for (int i = 0; i < 100 && retry == null; i++) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            retry = page.findViewById(com.didi.global.fintech.cashier.ui.R.id.net_error_view_tv_retry);
        }
        assertNotNull(retry);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(page.getString(R.string.Fintech_Payment_Platform_INfs_ytvi),
                ((TextView) page.findViewById(com.didi.global.fintech.cashier.ui.R.id.payment_paysel_tv_title))
                        .getText().toString());
    }
}

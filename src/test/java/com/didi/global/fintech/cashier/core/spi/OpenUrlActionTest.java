/*
 * Sends open_url actions through CashierHandlerRegistry from a bare FragmentActivity. An https URL
 * opens GlobalCashierWebActivity for result, with the URL extra keeping its host, path and query
 * and gaining extra parameters. A URL with a custom scheme is routed instead, here to
 * MealVoucherListActivity.
 */
package com.didi.global.fintech.cashier.core.spi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.core.GlobalCashierWebActivity;
import com.didi.global.fintech.cashier.mealvoucher.ui.MealVoucherListActivity;
import com.didi.global.fintech.cashier.model.net.request.CashierAction;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import cashier.handlers.CashierHandlerRegistry;

// runs under the app's own application, whose session the common params are read from
@RunWith(RobolectricTestRunner.class)
public class OpenUrlActionTest {

    /**
     * Builds the action by string concatenation, so the URL must contain no quote or backslash or
     * the JSON breaks.
     */
    private static CashierAction action(String url, boolean closeCashier) {
        return new Gson().fromJson("{\"action\":\"open_url\",\"action_data\":{\"url\":\"" + url
                + "\",\"close_cashier_when_open_h5\":" + closeCashier + "}}", CashierAction.class);
    }

    @Test
    public void aWebUrlOpensTheCashierWebPageWithTheCommonParamsAdded() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        assertTrue(CashierHandlerRegistry.INSTANCE.handleAction(activity, activity, activity,
                action("https://wallet.example/pay/help?topic=pix", true), null, null));

        ShadowActivity.IntentForResult started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GlobalCashierWebActivity.class.getName(), started.intent.getComponent().getClassName());
        // The web page uses request code 201, and the final address is carried in the URL extra.
        assertEquals(201, started.requestCode);
        Uri url = Uri.parse(started.intent.getStringExtra("URL"));
        assertEquals("wallet.example", url.getHost());
        assertEquals("/pay/help", url.getPath());
        assertEquals("pix", url.getQueryParameter("topic"));
        // More than one parameter name means at least one common parameter was appended beside the
        // original topic.
        assertTrue(url.getQueryParameterNames().size() > 1);
    }

    @Test
    public void aDeepLinkIsRoutedInsteadOfOpenedAsAWebPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        assertTrue(CashierHandlerRegistry.INSTANCE.handleAction(activity, activity, activity,
                action("99pay://one/cashier_meal_voucher_page", false), null, null));

        // The routed start is read from the application's started-activity queue rather than the
        // activity's, because that is where it is recorded.
        Intent routed = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MealVoucherListActivity.class.getName(), routed.getComponent().getClassName());
    }
}

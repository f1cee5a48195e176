/*
 * Tests the boleto_history route. It opens WalletStatusHistoryActivity with the product_line query
 * value as an int extra, and the built page places a HistoryMoreFragment in its list container. A
 * second call uses the wallet host and a non-numeric product line. The extra then reads 0, not the
 * -1 default, so the route still puts a value when the text does not parse.
 */
package com.didi.payment.wallet.global.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.didi.payment.utilities.v2.list.HistoryMoreFragment;
import com.didi.payment.wallet.R;
import com.didi.payment.wallet.global.wallet.view.activity.WalletStatusHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import router.UrlRouter;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WalletStatusHistoryRouteTest {

    private Intent open(String url) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build(url).start(activity);
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theRouteTableOpensTheHistoryWithTheProductLine() {
        // The query value 606 must arrive as the int 606 under KEY_PRODUCT_LINE.
        Intent intent = open("didiglobal://one/boleto_history?product_line=606");
        assertEquals(WalletStatusHistoryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(606, intent.getIntExtra(WalletStatusHistoryActivity.KEY_PRODUCT_LINE, -1));
        WalletStatusHistoryActivity page =
                Robolectric.buildActivity(WalletStatusHistoryActivity.class, intent).setup().get();
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.fl_list_content)
                instanceof HistoryMoreFragment);

        // The same path under the wallet host instead of one, so both hosts reach this page.
        intent = open("didiglobal://wallet/boleto_history?product_line=abc");
        assertEquals(0, intent.getIntExtra(WalletStatusHistoryActivity.KEY_PRODUCT_LINE, -1));
    }
}

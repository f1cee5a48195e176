/*
 * Checks the two ways into the fast-pay pages by launching from a bare Robolectric activity and
 * reading the intent it started for a result. The route path goes through UrlRouter and arrives
 * with the fixed request code 10001, while the facade call passes its own request code and
 * parameter object through to the order page.
 */
package app.cashier.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.didi.global.fintech.cashier.fastpay.FastPayOrderActivity;
import com.didi.global.fintech.cashier.fastpay.FastPaySettingActivity;
import com.didi.global.fintech.cashier.user.facade.FastPayFacade;
import com.didi.global.fintech.cashier.user.model.FastPayParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import router.UrlRouter;

/**
 * The cashier launch job: the wallet route one|wallet/fastpay_setting reaches WFastPayHandler,
 * which asks FastPayFacade for the CashierLauncher the SPI names (CashierRouter); it opens the
 * fast-pay settings page for a result, with the parameters under args_param. The facade's
 * startFastPay opens the fast-pay order page instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CashierRouterTest {

    @Test
    public void theFastPaySettingRouteOpensTheSettingsPageForAResult() {
        // A set-up activity is needed because the pages are started for a result, which
        // ShadowActivity records on the calling activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("didiglobal://wallet/fastpay_setting").start(activity);

        // Takes the next launch recorded on the activity, so each started page is read exactly
        // once.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FastPaySettingActivity.class.getName(), started.intent.getComponent().getClassName());
        // The route path supplies request code 10001 itself; the URL carries none.
        assertEquals(10001, started.requestCode);
        // The parameters arrive as a serializable FastPayParam under args_param even though the
        // URL holds no values.
        assertTrue(started.intent.getSerializableExtra("args_param") instanceof FastPayParam);
    }

    @Test
    public void fastPayOpensTheOrderPageWithItsParameters() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FastPayParam param = new FastPayParam();
        param.setProductId("product-7");
        FastPayFacade.getInstance().startFastPay(activity, 42, param);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Intent intent = started.intent;
        assertEquals(FastPayOrderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(42, started.requestCode);
        // The product id set before the call comes back out of the extra, so the caller's
        // parameter object reaches the order page.
        assertEquals("product-7", ((FastPayParam) intent.getSerializableExtra("args_param")).getProductId());
    }
}

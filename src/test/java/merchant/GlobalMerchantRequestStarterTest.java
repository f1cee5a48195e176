/*
 * Looks up the merchant request handler registered under the globalapi alias through the service
 * loader and sends it an H5 pay request. The request JSON carries the order id, and a separate
 * JSON object carries the environment. After the main looper is idled, the activity must have
 * started FastPaySyncActivity for a result. The started intent must carry a CashierParam under
 * args_param holding the order id, from_type h5 and merchant_wsgenv env-9.
 */
package merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.fastpay.FastPaySyncActivity;
import com.didi.global.fintech.cashier.user.model.CashierParam;
import com.didichuxing.foundation.spi.ServiceLoader;

import global.didi.pay.merchant.processor.MerchantRequestHandler;
import global.didi.pay.merchant.processor.model.MerchantRequestType;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** A merchant's H5 pay request, handed to the "globalapi" request handler, opens the cashier. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlobalMerchantRequestStarterTest {

    @Test
    public void anH5MerchantRequestOpensTheCashierWithItsOrderAndEnvironment() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MerchantRequestHandler handler =
                ServiceLoader.createWithAlias(MerchantRequestHandler.class, "globalapi").getProvider();
        assertNotNull(handler);

        // The order id comes from the request string, while wsgenv comes from the last argument;
        // both are checked in the param below.
        handler.startMerchantRequest(true, activity, MerchantRequestType.TYPE_H5,
                "{\"out_trade_id\":\"m-42\"}", null, new JSONObject("{\"wsgenv\":\"env-9\"}"));
        // the pay-state check answers on the main thread before the page opens
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // A start for a result, not a plain start, is what is expected here.
        ShadowActivity.IntentForResult started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(FastPaySyncActivity.class.getName(), started.intent.getComponent().getClassName());
        // The cashier parameters travel as a Serializable extra, read back with a cast.
        CashierParam param = (CashierParam) started.intent.getSerializableExtra("args_param");
        assertEquals("m-42", param.getOutTradeId());
        assertEquals("h5", param.getExtraString("from_type"));
        assertEquals("env-9", param.getExtraString("merchant_wsgenv"));
    }
}

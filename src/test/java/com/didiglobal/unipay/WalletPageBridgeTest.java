/*
 * Tests the native side of the web bridge. Each test mounts a FusionWebView in an activity and
 * calls a bridge method the way page JavaScript would. It then drains the main looper and checks
 * both the activity the bridge started and the JavaScript it evaluated back into the page.
 */
package com.didiglobal.unipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.onehybrid.container.FusionWebView;
import com.didi.payment.creditcard.global.activity.GlobalCreditCardDetailActivity;
import com.didi.payment.creditcard.open.DidiGlobalDeleteCardData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.startup.FusionInit;

/**
 * A driver web page opens the wallet through the driver bridge (DidiBridgeAdapter, handed on by
 * WalletComponentSwitch to the wallet component UniPayComponent): gotoWallet opens the payment
 * methods page and answers errno 0; gotoUniDetail with status 1 opens the card's detail page for
 * result 202 and answers code 0 at once.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletPageBridgeTest {

    /**
     * FusionInit runs on every call, before the FusionWebView is created. The view is set as
     * content so it is attached to the host activity.
     */
    private static FusionWebView page(Activity activity) {
        new FusionInit().execute(null);
        FusionWebView webView = new FusionWebView(activity);
        activity.setContentView(webView);
        return webView;
    }

    @Test
    public void gotoWalletOpensThePaymentMethodsPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FusionWebView webView = page(activity);
        // Arguments go in as a JSON array string whose single object is the method's parameter;
        // cb-wallet is the id the answer must be addressed to.
        webView.getJavascriptBridge().invokeNativeMethod("DidiBridgeAdapter", "gotoWallet", "[{}]", "cb-wallet");
        // Runs anything the bridge posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(1, started.requestCode);
        // Fails, naming the target class, when the started intent resolves to no registered
        // activity.
        assertNotNull(started.intent.getComponent().getClassName(),
                activity.getPackageManager().resolveActivity(started.intent, 0));
        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        // The answer must be a Fusion.callback call addressed to cb-wallet whose payload carries
        // errno 0.
        assertTrue(answer, answer.startsWith("Fusion.callback(\"cb-wallet\"") && answer.contains("\"errno\":0"));
    }

    @Test
    public void gotoUniDetailOpensTheCardDetailPage() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FusionWebView webView = page(activity);
        webView.getJavascriptBridge().invokeNativeMethod("DidiBridgeAdapter", "gotoUniDetail",
                "[{\"status\":1,\"cardIndex\":\"c-5\",\"cardNo\":\"4111\",\"expiryDate\":\"12/30\"}]", "cb-card");
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(202, started.requestCode);
        assertEquals(GlobalCreditCardDetailActivity.class.getName(), started.intent.getComponent().getClassName());
        // The card fields from the JSON reach the detail page as a serialized DeleteCardParam
        // under EXTRA_CARD; only cardIndex is checked.
        DidiGlobalDeleteCardData.DeleteCardParam card = (DidiGlobalDeleteCardData.DeleteCardParam)
                started.intent.getSerializableExtra(GlobalCreditCardDetailActivity.EXTRA_CARD);
        assertEquals("c-5", card.cardIndex);
        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        // Checked before the detail page returns anything, so code 0 cannot depend on its result.
        assertTrue(answer, answer.startsWith("Fusion.callback(\"cb-card\"") && answer.contains("\"code\":0"));
    }
}

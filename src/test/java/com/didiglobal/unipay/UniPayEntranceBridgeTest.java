/*
 * Runs FusionInit, puts a FusionWebView on an activity and calls gotoUniPay on the
 * DidiBridgeAdapter bridge as page script would. It then checks the activity started for a result.
 * The order's outTradeId must come through in the uni_pay_param extra, with sid set to
 * global_driver.
 */
package com.didiglobal.unipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.didi.onehybrid.container.FusionWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.startup.FusionInit;

/**
 * A driver web page asks for the UniPay middle platform (gotoUniPay, version 1) through the
 * driver bridge; the wallet component (WalletComponent2 provider UniPayComponent, behind
 * WalletComponentSwitch) opens the declared UniPay entrance page for result 201 with the order.
 */
@RunWith(RobolectricTestRunner.class)
public class UniPayEntranceBridgeTest {

    @Test
    public void aPageAskingForUniPayOpensTheEntranceWithTheOrder() throws Exception {
        // Runs before the FusionWebView is created, and takes null since no application is needed
        // here.
        new FusionInit().execute(null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FusionWebView webView = new FusionWebView(activity);
        activity.setContentView(webView);
        // Arguments go in as a JSON array holding one order object; the last argument is an empty
        // string.
        webView.getJavascriptBridge().invokeNativeMethod("DidiBridgeAdapter", "gotoUniPay",
                "[{\"version\":\"1\",\"sign\":\"s1\",\"signType\":\"RSA\",\"bizContent\":\"{}\",\"outTradeId\":\"T9\"}]", "");
        // Drains the main looper so the activity start the bridge posts has happened before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(201, started.requestCode);
        assertEquals(UnipayEntranceActivity.class.getName(), started.intent.getComponent().getClassName());
        // The entrance activity must also be declared in the manifest, or a real start would not
        // resolve.
        assertNotNull(activity.getPackageManager().resolveActivity(started.intent, 0));
        JSONObject order = new JSONObject(started.intent.getStringExtra("uni_pay_param"));
        assertEquals("T9", order.getString("outTradeId"));
        // sid is not in the page's order, so it is added on the way to the entrance page.
        assertEquals("global_driver", order.getString("sid"));
    }
}

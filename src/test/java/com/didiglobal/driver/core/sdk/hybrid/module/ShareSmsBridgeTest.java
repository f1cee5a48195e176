/*
 * Builds a bare FragmentActivity and puts a FusionWebView into it directly, so the bridge module
 * is reached without the hybrid activity. The test calls shareToSms with a phone and some content,
 * passing an empty callback. It then reads the next intent started from the activity and checks
 * for an ACTION_SENDTO to an smsto: URI that carries the content in the sms_body extra.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.didi.onehybrid.container.FusionWebView;
import com.didi.onehybrid.jsbridge.JsCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A web page's share_sms call to the app's bridge (DidiBridgeAdapter) goes through the share
 * component the service table serves and opens the messaging app for the page's phone number with
 * the page's text.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareSmsBridgeTest {

    @Test
    public void aPagesSmsShareOpensTheMessageAppForItsPhoneAndText() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The web view takes the activity as its context and becomes its content, so an intent the
        // module starts is recorded on this activity's shadow.
        FusionWebView webView = new FusionWebView(activity);
        activity.setContentView(webView);
        JavaScriptBridgeModule bridge = (JavaScriptBridgeModule) webView.getExportModuleInstance(JavaScriptBridgeModule.class);
        assertNotNull(bridge);

        bridge.shareToSms(new JSONObject().put("phone", "5550177").put("content", "Te invito a manejar"),
                new JsCallback(webView, "1") {
                    @Override
                    public void onCallBack(Object... args) {
                    }
                });

        // The intent is read right after the call with no looper idling, so shareToSms must start
        // the activity synchronously.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Intent.ACTION_SENDTO, started.getAction());
        assertEquals("smsto:5550177", started.getDataString());
        assertEquals("Te invito a manejar", started.getStringExtra("sms_body"));
    }
}

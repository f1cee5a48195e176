/*
 * Calls openSpecialNewPage directly on the opener's bridge module and builds the opened page from
 * the recorded for-result intent. Its closing is then replayed by passing its result code to the
 * opener with no data intent. The opener's reload count is checked at zero right after the new
 * page opens and at one after the result, so the reload must come from the result alone.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.didi.onehybrid.jsbridge.JsCallback;
import com.didiglobal.driver.core.sdk.hybrid.GlobalHybridActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * A web page opens another through the app's bridge (zc_openNewPage); when the driver is done
 * with the new page and it closes, the page that opened it reloads, so it shows what changed.
 */
@RunWith(RobolectricTestRunner.class)
public class PageReloadPreviousTest {

    /**
     * A shared callback with a null web view and an empty body. The test relies only on started
     * intents and reload counts, never on the bridge's answer.
     */
    private static final JsCallback NO_ANSWER = new JsCallback(null, "0") {
        @Override
        public void onCallBack(Object... args) {
        }
    };

    @Test
    public void theOpenerReloadsWhenThePageItOpenedCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent open = new Intent(app, GlobalHybridActivity.class).putExtra("webview_url", "https://help.example/documents");
        GlobalHybridActivity opener = Robolectric.buildActivity(GlobalHybridActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        JavaScriptBridgeModule bridge = (JavaScriptBridgeModule) opener.getWebView().getExportModuleInstance(JavaScriptBridgeModule.class);
        assertNotNull(bridge);

        bridge.openSpecialNewPage(new JSONObject().put("url", "https://help.example/documents/upload"), NO_ANSWER);
        ShadowActivity.IntentForResult started = shadowOf(opener).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(GlobalHybridActivity.class.getName(), started.intent.getComponent().getClassName());
        GlobalHybridActivity upload = Robolectric.buildActivity(GlobalHybridActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the new page must not reload the opener yet.
        assertEquals(0, shadowOf(opener.getWebView()).getReloadInvocations());

        upload.finish();
        // Null data shows the reload must not depend on the closing page returning an intent; only
        // its result code is passed.
        shadowOf(opener).receiveResult(started.intent, shadowOf(upload).getResultCode(), null);

        assertEquals(1, shadowOf(opener.getWebView()).getReloadInvocations());
    }
}

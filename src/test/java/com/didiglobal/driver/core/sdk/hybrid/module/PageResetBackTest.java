package com.didiglobal.driver.core.sdk.hybrid.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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

/**
 * A web page names, through the app's bridge (resetBack), its own function for the back key: a
 * back press then runs that function in the page and the page stays open; once the page resets
 * it without a function, a back press closes the page again.
 */
@RunWith(RobolectricTestRunner.class)
public class PageResetBackTest {

    @Test
    public void theBackKeyRunsThePagesFunctionUntilItIsReset() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent open = new Intent(app, GlobalHybridActivity.class).putExtra("webview_url", "https://help.example/trip/form");
        GlobalHybridActivity page = Robolectric.buildActivity(GlobalHybridActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        JavaScriptBridgeModule bridge = (JavaScriptBridgeModule) page.getWebView().getExportModuleInstance(JavaScriptBridgeModule.class);
        assertNotNull(bridge);
        JsCallback noAnswer = new JsCallback(page.getWebView(), "14") {
            @Override
            public void onCallBack(Object... args) {
            }
        };

        bridge.resetBack(new JSONObject().put("jsCallback", "onLeaveForm"), noAnswer);
        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onLeaveForm();", shadowOf(page.getWebView()).getLastLoadedUrl());
        assertFalse(page.isFinishing());

        bridge.resetBack(new JSONObject(), noAnswer);
        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}

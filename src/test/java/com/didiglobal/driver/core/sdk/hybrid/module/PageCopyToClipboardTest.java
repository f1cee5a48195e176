/*
 * Drives the bridge module directly, without going through JavaScript. A bare activity hosts a
 * FusionWebView, and the module instance is fetched from that view. Each copyToClipboard call is
 * given the same callback, which collects its answers in call order. The second call shares that
 * list and the clipboard with the first, so its checks depend on the first call having run.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import com.didi.onehybrid.container.FusionWebView;
import com.didi.onehybrid.jsbridge.JsCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A web page's copyToClipboard call to the app's bridge puts the page's text on the clipboard and
 * answers errno 0; a call without text answers errno -1 and leaves the clipboard as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class PageCopyToClipboardTest {

    @Test
    public void thePagesTextLandsOnTheClipboard() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FusionWebView webView = new FusionWebView(activity);
        activity.setContentView(webView);
        JavaScriptBridgeModule bridge = (JavaScriptBridgeModule) webView.getExportModuleInstance(JavaScriptBridgeModule.class);
        assertNotNull(bridge);
        final List<JSONObject> answers = new ArrayList<>();
        // The overridden onCallBack stores each answer's JSONObject, so answers.get(0) and
        // answers.get(1) hold the first and second call's replies.
        JsCallback callback = new JsCallback(webView, "2") {
            @Override
            public void onCallBack(Object... args) {
                answers.add((JSONObject) args[0]);
            }
        };

        bridge.copyToClipboard(new JSONObject().put("content", "PIX-7731-0042"), callback);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("PIX-7731-0042", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(0, answers.get(0).getInt("errno"));

        // An empty content string counts as no text. Its answer, at index 1, must be -1, and the
        // clip read again afterwards must still hold the first call's text.
        bridge.copyToClipboard(new JSONObject().put("content", ""), callback);
        assertEquals(-1, answers.get(1).getInt("errno"));
        assertEquals("PIX-7731-0042", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}

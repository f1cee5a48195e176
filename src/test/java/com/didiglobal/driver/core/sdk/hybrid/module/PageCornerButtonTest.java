/*
 * Opens the real hybrid page with a url and a title extra, lets the main looper finish its startup
 * work, then calls addCornerButton on the page's bridge module directly. The button is found by
 * walking the decor view for the view that shows its name. The click goes to the nearest ancestor
 * that has a click listener. Success is read from the web view shadow's last loaded url.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.onehybrid.jsbridge.JsCallback;
import com.didiglobal.driver.core.sdk.hybrid.GlobalHybridActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A web page puts a button of its own in the title bar's corner through the app's bridge
 * (addCornerButton, with its name and the page function to run); tapping the button runs that
 * function in the page.
 */
@RunWith(RobolectricTestRunner.class)
public class PageCornerButtonTest {

    /**
     * Searches the tree depth-first and returns the first TextView, in child order, whose text
     * equals text, or null if there is none. contentEquals compares the characters of the
     * CharSequence, so styled text with the same characters also matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theCornerButtonRunsThePagesFunction() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent open = new Intent(app, GlobalHybridActivity.class)
                .putExtra("webview_url", "https://help.example/documents")
                .putExtra("webview_title", "Documentos");
        GlobalHybridActivity page = Robolectric.buildActivity(GlobalHybridActivity.class, open).setup().get();
        // Runs the tasks posted during setup so the web view and its bridge are ready before the
        // module is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        JavaScriptBridgeModule bridge = (JavaScriptBridgeModule) page.getWebView().getExportModuleInstance(JavaScriptBridgeModule.class);
        assertNotNull(bridge);

        bridge.addCornerButton(new JSONObject().put("btnName", "Ayuda").put("jsCallback", "openHelp"),
                new JsCallback(page.getWebView(), "16") {
                    @Override
                    public void onCallBack(Object... args) {
                    }
                });
        View button = withText(page.getWindow().getDecorView(), "Ayuda");
        assertNotNull(button);
        // The check is on the text's parent, the container holding the button, which must be shown
        // once the call returns.
        assertEquals(View.VISIBLE, ((View) button.getParent()).getVisibility());

        // Climbs until a view has a click listener or no View parent remains. If nothing has a
        // listener, the click lands on the topmost view and the url check below fails.
        while (!button.hasOnClickListeners() && button.getParent() instanceof View) {
            button = (View) button.getParent();
        }
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The page function named openHelp is expected to run as the loaded url
        // "javascript:openHelp();".
        assertEquals("javascript:openHelp();", shadowOf(page.getWebView()).getLastLoadedUrl());
    }
}

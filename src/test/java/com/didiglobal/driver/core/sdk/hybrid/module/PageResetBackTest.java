package com.didiglobal.driver.core.sdk.hybrid.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * A web page names, through the app's bridge (resetBack), its own function for the back key: a
 * back press then runs that function in the page and the page stays open; once the page resets
 * it without a function, a back press closes the page again. With reset 1 and its own address, the
 * page instead has the title bar's back ask the driver first, with the page's text; confirming
 * leaves the page.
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

        // jsCallback names a page function. The back press must then load
        // javascript:onLeaveForm(); instead of closing the page.
        bridge.resetBack(new JSONObject().put("jsCallback", "onLeaveForm"), noAnswer);
        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onLeaveForm();", shadowOf(page.getWebView()).getLastLoadedUrl());
        // While a function is set, the page must stay open after the back press.
        assertFalse(page.isFinishing());

        // An empty object carries no jsCallback, which clears the function, so the next back press
        // finishes the page.
        bridge.resetBack(new JSONObject(), noAnswer);
        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    /**
     * Depth-first search of the view tree that returns the first TextView whose text equals text,
     * or null if none does.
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
    public void theTitleBackAsksFirstWhenThePageSetAConfirmation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent open = new Intent(app, GlobalHybridActivity.class).putExtra("webview_url", "https://help.example/trip/form");
        GlobalHybridActivity page = Robolectric.buildActivity(GlobalHybridActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        JavaScriptBridgeModule bridge = (JavaScriptBridgeModule) page.getWebView().getExportModuleInstance(JavaScriptBridgeModule.class);
        assertNotNull(bridge);

        bridge.resetBack(new JSONObject().put("reset", 1).put("url", "trip/form")
                .put("content", "¿Salir sin enviar el formulario?"), new JsCallback(page.getWebView(), "15") {
            @Override
            public void onCallBack(Object... args) {
            }
        });
        // onBackClick is the title bar's back. It must show the dialog and leave the page open
        // until the driver confirms.
        page.onBackClick();
        shadowOf(Looper.getMainLooper()).idle();
        // ShadowDialog keeps the latest dialog shown, so the test needs no reference to it from
        // the page.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        assertNotNull(withText(root, "¿Salir sin enviar el formulario?"));
        assertFalse(page.isFinishing());

        // The confirm button is found by the app's own string resource, so the test follows
        // whatever text that resource holds.
        View confirm = withText(root, page.getString(com.didiglobal.driver.core.R.string.driver_sdk_confirm));
        assertNotNull(confirm);
        // Climbs to the first ancestor with a click listener, since the text view itself may not
        // be the clickable part.
        while (!confirm.hasOnClickListeners() && confirm.getParent() instanceof View) {
            confirm = (View) confirm.getParent();
        }
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming must finish the page.
        assertTrue(page.isFinishing());
    }
}

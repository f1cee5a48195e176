/*
 * Opens a GlobalHybridActivity and makes two DidiBridgeAdapter calls through its bridge. The main
 * looper is idled after each call, so the toast and the dialog are shown before they are checked.
 * The dialog is taken as the latest one shown, and its message and submit views are found by id.
 * The answer is read as the last JavaScript the web view evaluated.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.didiglobal.driver.core.R;
import com.didiglobal.driver.core.sdk.hybrid.GlobalHybridActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A web page talks to the driver through the bridge's zc calls (DidiBridgeAdapter): zc_showToast
 * shows its message as a toast; zc_confirm asks with a dialog and answers the page when the driver
 * confirms.
 */
@RunWith(RobolectricTestRunner.class)
public class PageConfirmToastTest {

    @Test
    public void thePageToastsAndAsksForConfirmation() {
        Application app = RuntimeEnvironment.getApplication();
        GlobalHybridActivity page = Robolectric.buildActivity(GlobalHybridActivity.class,
                new Intent(app, GlobalHybridActivity.class).putExtra("webview_url", "https://fleet.example/car")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        page.getWebView().getJavascriptBridge().invokeNativeMethod("DidiBridgeAdapter", "zc_showToast",
                "[{\"msg\":\"Saved\"}]", "cb-toast");
        shadowOf(Looper.getMainLooper()).idle();
        // The msg field must appear exactly as the toast text.
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        page.getWebView().getJavascriptBridge().invokeNativeMethod("DidiBridgeAdapter", "zc_confirm",
                "[{\"title\":\"Remove this car?\"}]", "cb-confirm");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The request's title field is what must show in the dialog's message view.
        assertEquals("Remove this car?", ((TextView) dialog.findViewById(R.id.tvMsg)).getText().toString());
        // Clicking submit stands for the driver confirming; afterwards the page must get a
        // callback for cb-confirm that names zc_confirm, and the dialog must be dismissed.
        dialog.findViewById(R.id.submit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String answer = shadowOf(page.getWebView()).getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("Fusion.callback(\"cb-confirm\"") && answer.contains("zc_confirm"));
        assertFalse(dialog.isShowing());
    }
}

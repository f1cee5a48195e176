/*
 * Opens a web popup through the router and finds its FusionWebView by walking the dialog's view
 * tree. It then calls the FintechBase.closeWebPopup bridge method directly and checks that the
 * dialog closes and the router callback receives source 3.
 */
package com.didi.payment.wallet_ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.didi.drouter.router.Result;
import com.didi.onehybrid.container.FusionWebView;
import com.didi.payment.wallet_ui.web.popup.FntWebConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import router.UrlRouter;

/**
 * The page inside a wallet web popup closes it through its script (FintechBase.closeWebPopup):
 * the popup goes away and the route that opened it hears the close source the page gave.
 */
@RunWith(RobolectricTestRunner.class)
public class FintechBaseScriptTest {

    /**
     * Depth-first search that tests view itself before its children and returns the first
     * FusionWebView found, or null when the tree has none.
     */
    private static FusionWebView findWebView(View view) {
        if (view instanceof FusionWebView) {
            return (FusionWebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                FusionWebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void thePageClosesThePopupWithItsSource() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A one-slot array lets the callback lambda store the Result, since a captured local must
        // be effectively final.
        final Result[] routed = new Result[1];
        UrlRouter.build("didiglobal://wallet/show_web_popup?web_url=https%3A%2F%2Fwallet.example%2Fpromo")
                .start(activity, result -> routed[0] = result);
        ShadowLooper.idleMainLooper();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        FusionWebView web = findWebView(popup.getWindow().getDecorView());
        assertNotNull(web);
        // No result yet: the route's callback is held while the popup is open.
        assertNull(routed[0]);

        // The method's arguments go as a JSON array holding one object whose source is 3.
        web.getJavascriptBridge().invokeNativeMethod("FintechBase", "closeWebPopup", "[{\"source\":3}]", "");
        // Idling lets the close, and the routed result it produces, be handled before the
        // assertions run.
        ShadowLooper.idleMainLooper();
        assertFalse(popup.isShowing());
        assertEquals(3, routed[0].getInt(FntWebConstants.EXTRA_WEB_POPUP_CLOSE_SOURCE));
    }
}

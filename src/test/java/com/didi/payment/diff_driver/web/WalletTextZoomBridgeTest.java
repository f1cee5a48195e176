/*
 * Opens a wallet web popup through the URL router and finds the FusionWebView inside the popup
 * dialog's window. It then calls setWebViewTextZoom twice through the JavaScript bridge, as a page
 * would, idling the main looper after each call so posted work runs. The first call sets the zoom
 * to 150. The second passes 0 and must leave the zoom at 150.
 */
package com.didi.payment.diff_driver.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.didi.onehybrid.container.FusionWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import router.UrlRouter;

/*
 * A wallet web page sets its text zoom through the driver's wallet bridge (WalletCommonModule, which
 * the wallet init binds to WalletZaldaNixModule): the page's web view takes the zoom, and a zoom
 * of 0 is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTextZoomBridgeTest {

    /**
     * Depth-first search for the first FusionWebView under the given view, or null when there is
     * none.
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
    public void thePageSetsItsTextZoom() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The web_url value is percent-encoded, so its own colon and slashes stay inside the query
        // value instead of breaking the route.
        UrlRouter.build("didiglobal://wallet/show_web_popup?web_url=https%3A%2F%2Fwallet.example%2Fhelp")
                .start(activity);
        ShadowLooper.idleMainLooper();
        // The most recent dialog is taken to be the popup the route opened. If none was shown,
        // getWindow fails with a NullPointerException.
        Dialog popup = ShadowDialog.getLatestDialog();
        FusionWebView web = findWebView(popup.getWindow().getDecorView());
        assertNotNull(web);

        // The arguments are a JSON array holding one object with the zoom.
        web.getJavascriptBridge().invokeNativeMethod("WalletCommonModule", "setWebViewTextZoom",
                "[{\"textZoom\":150}]", "");
        ShadowLooper.idleMainLooper();
        assertEquals(150, web.getSettings().getTextZoom());

        web.getJavascriptBridge().invokeNativeMethod("WalletCommonModule", "setWebViewTextZoom",
                "[{\"textZoom\":0}]", "");
        ShadowLooper.idleMainLooper();
        // Still 150: the zoom of 0 was refused and the earlier zoom kept.
        assertEquals(150, web.getSettings().getTextZoom());
        // Closes the popup so it does not stay open after the test.
        popup.dismiss();
    }
}

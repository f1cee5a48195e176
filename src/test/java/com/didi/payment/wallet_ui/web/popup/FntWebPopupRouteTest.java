/*
 * Drives the show_web_popup route from a FragmentActivity and inspects the popup dialog it shows.
 * The popup should load the decoded web_url and hold the route result until the close button is
 * tapped, which reports source 0. It should show the page again when a load finishes after a
 * retry, and with no web_url it should end the route at once with the internal-error source. The
 * open helper starts the route with a callback that stores its Result in the routed field, then
 * idles the main looper.
 */
package com.didi.payment.wallet_ui.web.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.didi.drouter.router.Result;
import com.didi.payment.wallet_ui.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import router.UrlRouter;

@RunWith(RobolectricTestRunner.class)
public class FntWebPopupRouteTest {

    /**
     * Holds the one Result the router delivers. JUnit makes a fresh instance for each test method,
     * so the slot starts null every time.
     */
    private final Result[] routed = new Result[1];

    /**
     * Depth-first search returning the first WebView under view, or null.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int k = 0; k < group.getChildCount(); k++) {
                WebView found = findWebView(group.getChildAt(k));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Idling after start lets the route show its dialog, or end outright, before the caller looks.
     */
    private void open(Activity activity, String url) {
        UrlRouter.build(url).start(activity, result -> routed[0] = result);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theWebPopupShowsThePageAndReportsHowItClosed() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        open(activity, "didiglobal://wallet/show_web_popup?web_url=https%3A%2F%2Fwallet.example%2Fpromo");

        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        WebView web = findWebView(popup.getWindow().getDecorView());
        // The URL-encoded web_url parameter arrives decoded as the page the WebView last loaded.
        assertEquals("https://wallet.example/promo", Shadows.shadowOf(web).getLastLoadedUrl());
        // The route is held until the popup closes.
        assertNull(routed[0]);

        // Taps are debounced against the time since boot, which a device has long passed.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        popup.findViewById(R.id.iv_close).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(popup.isShowing());
        assertEquals(0, routed[0].getInt(FntWebConstants.EXTRA_WEB_POPUP_CLOSE_SOURCE));
    }

    @Test
    public void aPageThatLoadsWhileTheRetryGrowsIsShown() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        open(activity, "didiglobal://wallet/show_web_popup?web_url=https%3A%2F%2Fwallet.example%2Fpromo");
        Dialog popup = ShadowDialog.getLatestDialog();
        WebView web = findWebView(popup.getWindow().getDecorView());
        WebViewClient client = Shadows.shadowOf(web).getWebViewClient();
        String url = "https://wallet.example/promo";

        // Reports a load error for the popup's own URL through the client the popup installed on
        // its WebView.
        client.onReceivedError(web, -2, "offline", url);
        ShadowLooper.idleMainLooper();
        // The clock moves past the tap debounce so that the retry click is not ignored.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        popup.findViewById(R.id.btn_try_again).performClick();
        // The page is back before the panel has grown to its full height.
        client.onPageStarted(web, url, null);
        client.onPageFinished(web, url);
        // This idle runs whatever the retry had queued. The checks below show the finished page
        // still ends up on screen: the WebView is visible and the loading title is gone.
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, popup.findViewById(R.id.tv_loading_title).getVisibility());
    }

    @Test
    public void withoutAPageTheRouteEndsAtOnceAsARoutingError() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // This URL carries no web_url. No dialog appears, and the callback is already filled when
        // open returns.
        open(activity, "didiglobal://one/show_web_popup");
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(FntWebConstants.WEB_POPUP_CLOSE_SOURCE_ERROR_INTERNAL,
                routed[0].getInt(FntWebConstants.EXTRA_WEB_POPUP_CLOSE_SOURCE));
    }
}

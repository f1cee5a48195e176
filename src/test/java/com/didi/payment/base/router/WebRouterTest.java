/*
 * Routes an https URL through WebRouter and checks that PayFusionWebActivity is started for
 * result. It then builds that page from the same intent to check that its WebView loaded the URL.
 * Finally it delivers an OK and then a cancelled result to check the callback's flag.
 */
package com.didi.payment.base.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.didi.payment.base.router.impl.WebRouter;
import com.didi.payment.base.view.webview.PayFusionWebActivity;
import com.didi.payment.base.view.webview.WebModel;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/*
 * WebRouter opens the url in the payment web page and reports whether that page ended with
 * RESULT_OK; the page loads the url it was given.
 */
@RunWith(RobolectricTestRunner.class)
public class WebRouterTest {

    @Test
    public void thePaymentWebPageOpensTheUrlAndItsResultReachesTheCallback() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicReference<Boolean> success = new AtomicReference<>();
        WebRouter router = new WebRouter();
        // Only ok is kept; this test ignores the data argument.
        router.route(activity, "https://pay.example/bind", null, (ok, data) -> success.set(ok));
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity shadow = shadowOf(activity);
        Intent started = shadow.getNextStartedActivityForResult().intent;
        assertEquals(PayFusionWebActivity.class.getName(), started.getComponent().getClassName());

        PayFusionWebActivity page = Robolectric.buildActivity(PayFusionWebActivity.class, started).setup().get();
        ViewGroup content = page.findViewById(android.R.id.content);
        // The WebView is found by position, as the second child of the content view's first child,
        // so a change to that layout breaks this line.
        WebView web = (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
        // The URL passed to loadUrl is the routed URL, unchanged.
        assertEquals("https://pay.example/bind", shadowOf(web).getLastLoadedUrl());

        // The result is delivered to the first start's intent, after the page check.
        shadow.receiveResult(started, Activity.RESULT_OK, new Intent());
        assertTrue(success.get());
        // The same router is routed again, and RESULT_CANCELED on the new start turns success to
        // false.
        router.route(activity, "https://pay.example/bind", null, (ok, data) -> success.set(ok));
        Intent again = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(again, Activity.RESULT_CANCELED, null);
        assertFalse(success.get());
    }
}

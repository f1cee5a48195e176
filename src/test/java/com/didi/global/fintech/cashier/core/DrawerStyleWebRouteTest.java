package com.didi.global.fintech.cashier.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import router.UrlRouter;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DrawerStyleWebRouteTest {

    private DrawerStyleWebActivity openDrawer(String url) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // As the sign flow opens it: the route under host one, the page url as an extra.
        UrlRouter.build("GlobalCashier://one/cashier_drawer_web_activity").p("url", url).start(caller);
        // getNextStartedActivity gives null if the router started nothing, and the next line then
        // throws.
        Intent intent = Shadows.shadowOf(caller).getNextStartedActivity();
        assertEquals(DrawerStyleWebActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DrawerStyleWebActivity.class, intent).setup().get();
    }

    @Test
    public void theRouteOpensTheDrawerOnTheGivenPage() {
        DrawerStyleWebActivity page = openDrawer("https://cashier.example/terms");
        WebView webView = page.findViewById(R.id.web_view);
        assertEquals("https://cashier.example/terms", Shadows.shadowOf(webView).getLastLoadedUrl());
        // JavaScript must be on for the loaded page.
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertFalse(page.isFinishing());
    }

    @Test
    public void aCashierCallbackUrlClosesTheDrawerAndOtherPagesStayInside() {
        DrawerStyleWebActivity page = openDrawer("https://cashier.example/bind");
        WebView webView = page.findViewById(R.id.web_view);
        ShadowWebView shadow = Shadows.shadowOf(webView);
        // false means the WebView loads the url itself, so an ordinary https page stays inside the
        // drawer.
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "https://cashier.example/step2"));
        assertFalse(page.isFinishing());
        // true means the client took this callback url, and taking it also finishes the page.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView,
                "CashierNewSdk99://landscape/sign/callback?status=1"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void theCloseButtonClosesTheDrawer() {
        DrawerStyleWebActivity page = openDrawer("https://cashier.example/bind");
        // Back must leave the page open; only close_iv ends it.
        page.onBackPressed();
        assertFalse(page.isFinishing());
        page.findViewById(R.id.close_iv).performClick();
        assertTrue(page.isFinishing());
    }
}

package com.didiglobal.driver.core.sdk.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.didiglobal.api.hybrid.HybridServiceProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The web container job: a page opened through the app's own entry (HybridServiceProxy, which
 * loads the registered HybridService) starts the hybrid web page with the URL and title, and that
 * page loads the URL, with the app's common parameters added, in its web view.
 */
@RunWith(RobolectricTestRunner.class)
public class HybridOpenPageTest {

    @Test
    public void openWebViewStartsTheWebPageThatLoadsTheUrl() {
        Application app = RuntimeEnvironment.getApplication();
        String url = "https://help.example/faq?id=7";

        HybridServiceProxy.getInstance().openWebView(app, url, "Help");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(GlobalHybridActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(url, opened.getStringExtra("webview_url"));
        assertEquals("Help", opened.getStringExtra("webview_title"));

        GlobalHybridActivity page = Robolectric.buildActivity(GlobalHybridActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(page.getWebView());
        // The page adds the app's common parameters to the URL it was given.
        String loaded = shadowOf(page.getWebView()).getLastLoadedUrl();
        assertNotNull(loaded);
        assertTrue(loaded, loaded.startsWith(url + "&"));
        assertTrue(loaded, loaded.contains("&user_role=driver"));
    }
}

package com.didiglobal.driver.core.support.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import router.UrlRouter;

/**
 * A web link routed through the app's router (as the web pages' FleetModule and the wallet's links
 * do) opens the hybrid web page, which finds the link under webview_url.
 */
@RunWith(RobolectricTestRunner.class)
public class WebLinkRouteTest {

    @Test
    public void aRoutedWebLinkOpensTheWebPageWithTheLink() {
        Application app = RuntimeEnvironment.getApplication();
        String url = "https://help.example/faq?id=7";

        UrlRouter.route(url).open();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("com.didiglobal.driver.core.sdk.hybrid.GlobalHybridActivity", opened.getComponent().getClassName());
        assertEquals(url, opened.getStringExtra("webview_url"));
    }
}

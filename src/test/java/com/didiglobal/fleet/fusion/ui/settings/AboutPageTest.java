/*
 * Drives the about page end to end: it seeds the server config, opens the about route from a blank
 * caller activity, builds AboutActivity from the intent the router started, then checks the
 * version label and the intent that the privacy row starts.
 */
package com.didiglobal.fleet.fusion.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.didiglobal.driver.core.sdk.hybrid.GlobalHybridActivity;
import com.didiglobal.driver.core.support.config.ServerConfig;
import com.didiglobal.fleet.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import router.UrlRouter;

/**
 * The about page (route fleet://com.app.fleet/about) shows the app's version (the manifest's
 * versionName); its privacy row opens the agreement address the server's config gives
 * (license_agreement_url) in a web page.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutPageTest {

    @Test
    public void theVersionShowsAndThePrivacyRowOpensTheServersAgreement() throws Exception {
        String content = "{\"errno\":0,\"data\":{\"license_agreement_url\":\"https://legal.example/fleet-terms\"}}";
        // The config has to hold the agreement address before the row is clicked; update is given
        // both the raw text and its parsed form.
        ServerConfig.getInstance().update(content, new JSONObject(content));

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("fleet://com.app.fleet/about").start(caller);
        // Runs whatever the router posted to the main thread, so the started intent is queued
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(caller).getNextStartedActivity();
        // The router may start the page from the application context instead of the caller, so the
        // application's queue is checked next.
        if (opened == null) {
            opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(opened);
        // Robolectric only records started intents, so the page is built here from the recorded
        // one, which lets its extras reach it.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, opened).setup().get();
        assertEquals("6.58.2", ((TextView) about.findViewById(R.id.version_txt)).getText().toString());

        about.findViewById(R.id.privacy_item_layout).performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertNotNull(web);
        assertEquals(GlobalHybridActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("webview_url");
        // Only the prefix is compared, so anything appended after the configured address still
        // passes.
        assertTrue(url, url.startsWith("https://legal.example/fleet-terms"));
    }
}

package com.didiglobal.driver.core.sdk.hybrid.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.didiglobal.driver.core.sdk.hybrid.GlobalHybridActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A web page's page calls: openPage loads a url given relative to the current page in the same
 * web view, or in a new web page when newWindow is set; closeWithResult closes the page and hands
 * its fields back to the page that opened it.
 */
@RunWith(RobolectricTestRunner.class)
public class PageModuleNavigationTest {

    @Test
    public void pagesOpenRelativeUrlsAndCloseWithTheirResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent open = new Intent(app, GlobalHybridActivity.class).putExtra("webview_url", "https://help.example/form/step1");
        GlobalHybridActivity page = Robolectric.buildActivity(GlobalHybridActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PageModule module = (PageModule) page.getWebView().getExportModuleInstance(PageModule.class);
        assertNotNull(module);

        module.openPage(new JSONObject().put("url", "step2?x=1"), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://help.example/form/step2?x=1", shadowOf(page.getWebView()).getLastLoadedUrl());

        module.openPage(new JSONObject().put("url", "/terms").put("newWindow", true), null);
        Intent opened = shadowOf(page).getNextStartedActivity();
        // The new page may be started from the activity or from the application context, so both
        // shadows are checked.
        if (opened == null) {
            opened = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(opened);
        assertEquals(GlobalHybridActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://help.example/terms", opened.getStringExtra("webview_url"));

        // Each field of the JSON must come back as a string extra of the result intent, alongside
        // RESULT_OK.
        module.closeWithResult(new JSONObject().put("status", "done").put("plate", "ABC123"), null);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("done", shadowOf(page).getResultIntent().getStringExtra("status"));
        assertEquals("ABC123", shadowOf(page).getResultIntent().getStringExtra("plate"));
    }
}

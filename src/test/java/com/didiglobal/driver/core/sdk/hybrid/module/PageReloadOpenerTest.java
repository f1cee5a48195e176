/*
 * Two real hybrid activities play the two pages. The opener starts the edit page for result
 * through the bridge, and the recorded intent is used to build the second activity. The edit
 * page's result is then handed back by hand through receiveResult. The reload count is sampled
 * just before that delivery, so only a reload caused by the result counts.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.didiglobal.driver.core.sdk.hybrid.GlobalHybridActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * A web page opens another web page through the bridge (zc_openNewPage, for result 1); the new
 * page asks for its opener to reload (zc_reloadPrePage) and closes with RESULT_OK, and the opener
 * reloads its web view.
 */
@RunWith(RobolectricTestRunner.class)
public class PageReloadOpenerTest {

    /**
     * Builds the activity through setup, then drains the main-looper tasks posted during startup
     * before the page is used.
     */
    private static GlobalHybridActivity open(Intent intent) {
        ActivityController<GlobalHybridActivity> controller = Robolectric.buildActivity(GlobalHybridActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void theOpenedPageReloadsItsOpenerWhenItCloses() {
        Application app = RuntimeEnvironment.getApplication();
        GlobalHybridActivity opener = open(new Intent(app, GlobalHybridActivity.class)
                .putExtra("webview_url", "https://help.example/list"));
        opener.getWebView().getJavascriptBridge().invokeNativeMethod("DidiBridgeAdapter", "zc_openNewPage",
                "[{\"url\":\"https://help.example/edit\"}]", "cb-open");
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult started = shadowOf(opener).getNextStartedActivityForResult();
        assertNotNull(started);
        // The opener must start the new page with request code 1; the same recorded intent is
        // replayed to the opener later.
        assertEquals(1, started.requestCode);
        assertEquals("https://help.example/edit", started.intent.getStringExtra("webview_url"));

        GlobalHybridActivity edit = open(started.intent);
        // zc_reloadPrePage is called before finish(), so whatever result it sets is in place when
        // the page closes; RESULT_OK is expected.
        edit.getWebView().getJavascriptBridge().invokeNativeMethod("DidiBridgeAdapter", "zc_reloadPrePage", "[{}]", "cb-reload");
        shadowOf(Looper.getMainLooper()).idle();
        edit.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // Robolectric does not route results between activities by itself; receiveResult passes
        // the edit page's code and intent to the opener as a returning activity would.
        int before = shadowOf(opener.getWebView()).getReloadInvocations();
        shadowOf(opener).receiveResult(started.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one reload must follow the result: before + 1.
        assertEquals(before + 1, shadowOf(opener.getWebView()).getReloadInvocations());
    }
}

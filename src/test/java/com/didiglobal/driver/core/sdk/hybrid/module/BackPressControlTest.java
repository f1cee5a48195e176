/*
 * Opens the hybrid web page on a help URL, takes the NavModule instance its web view exports, and
 * calls the module's Java methods directly, as the page's script would. A JsCallback subclass
 * collects the presses the module reports. The activity's isFinishing flag shows whether a back
 * press closed the page.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.didi.onehybrid.jsbridge.JsCallback;
import com.didiglobal.driver.core.sdk.hybrid.GlobalHybridActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A web page that asks for the back key (requestBackPressedControl) is told of each back press
 * and stays open; once it gives the key back (cancelBackPressedControl) a back press closes the
 * page again.
 */
@RunWith(RobolectricTestRunner.class)
public class BackPressControlTest {

    @Test
    public void aPageHoldingTheBackKeyHearsThePressesUntilItLetsGo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent open = new Intent(app, GlobalHybridActivity.class).putExtra("webview_url", "https://help.example/form");
        GlobalHybridActivity page = Robolectric.buildActivity(GlobalHybridActivity.class, open).setup().get();
        // Idling the main looper lets the page finish setting up its web view before the module is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        NavModule module = (NavModule) page.getWebView().getExportModuleInstance(NavModule.class);
        assertNotNull(module);

        final List<Object> presses = new ArrayList<>();
        // Keeps each notice's first argument, or null when there is none; only the count is
        // checked.
        module.requestBackPressedControl(new JSONObject(), new JsCallback(page.getWebView(), "1") {
            @Override
            public void onCallBack(Object... args) {
                presses.add(args.length > 0 ? args[0] : null);
            }
        });
        // Two presses while the page holds the key: each reaches the callback and neither finishes
        // the activity.
        page.onBackPressed();
        page.onBackPressed();
        assertEquals(2, presses.size());
        assertFalse(page.isFinishing());

        // The release is called with a null callback, so the page gets no answer. The next press
        // then goes to the activity's default handling and finishes it, while the count stays at
        // two.
        module.cancelBackPressedControl(new JSONObject(), null);
        page.onBackPressed();
        assertEquals(2, presses.size());
        assertTrue(page.isFinishing());
    }
}

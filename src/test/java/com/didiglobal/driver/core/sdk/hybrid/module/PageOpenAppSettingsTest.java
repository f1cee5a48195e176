/*
 * Calls openScheme on the bridge module of a plain web view inside a bare activity, first with
 * another system link and then with the settings link. Started activities are read from the
 * application's shadow. The negative case runs first, so the queue holds nothing when the settings
 * intent is read.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.didi.onehybrid.container.FusionWebView;
import com.didi.onehybrid.jsbridge.JsCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A web page's openScheme call to the app's bridge with the system/appsettings link opens the
 * system settings page of this app (so the driver can grant what the page needs); other links
 * open nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PageOpenAppSettingsTest {

    @Test
    public void theAppSettingsLinkOpensThisAppsSystemSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FusionWebView webView = new FusionWebView(activity);
        activity.setContentView(webView);
        JavaScriptBridgeModule bridge = (JavaScriptBridgeModule) webView.getExportModuleInstance(JavaScriptBridgeModule.class);
        assertNotNull(bridge);
        // Empty callback: the test checks only which activity starts.
        JsCallback callback = new JsCallback(webView, "8") {
            @Override
            public void onCallBack(Object... args) {
            }
        };

        bridge.openScheme(new JSONObject().put("URL", "unidriver://system/profile"), callback);
        assertNull(shadowOf(app).getNextStartedActivity());

        bridge.openScheme(new JSONObject().put("URL", "unidriver://system/appsettings"), callback);
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertNotNull(settings);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data uri is "package:" followed by the package name, the form
        // ACTION_APPLICATION_DETAILS_SETTINGS reads to choose the app.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }
}

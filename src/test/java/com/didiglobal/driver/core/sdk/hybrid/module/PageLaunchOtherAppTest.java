/*
 * One page and one bridge serve both calls with the same request JSON; only the package manager's
 * state changes between them. The first call runs while the shadow package manager does not know
 * the package, so the started intent must be the store link. After installPackage registers the
 * package, the same call must start the page's scheme instead. Each started intent is taken from
 * the page activity's shadow queue, which removes it, so the second read sees only the second
 * launch.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.didi.onehybrid.jsbridge.JsCallback;
import com.didiglobal.driver.core.sdk.hybrid.GlobalHybridActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A web page's launchOtherApp call to the app's bridge opens the other app at the page's link when
 * that app is installed, and otherwise opens the app store's page of it.
 */
@RunWith(RobolectricTestRunner.class)
public class PageLaunchOtherAppTest {

    @Test
    public void anInstalledAppOpensAtTheLinkAndAMissingOneInTheStore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent open = new Intent(app, GlobalHybridActivity.class).putExtra("webview_url", "https://help.example/partners");
        GlobalHybridActivity page = Robolectric.buildActivity(GlobalHybridActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        JavaScriptBridgeModule bridge = (JavaScriptBridgeModule) page.getWebView().getExportModuleInstance(JavaScriptBridgeModule.class);
        assertNotNull(bridge);
        // Empty callback: the test checks only the started intents, not the bridge's answers.
        JsCallback callback = new JsCallback(page.getWebView(), "6") {
            @Override
            public void onCallBack(Object... args) {
            }
        };
        JSONObject call = new JSONObject().put("packageName", "com.example.fuelcard").put("scheme", "fuelcard://balance?card=12");

        bridge.launchOtherApp(call, callback);
        Intent store = shadowOf(page).getNextStartedActivity();
        assertNotNull(store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.fuelcard", store.getDataString());

        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.fuelcard";
        // A PackageInfo with only packageName set is registered, which is enough for the shadow to
        // report the app as installed.
        shadowOf(app.getPackageManager()).installPackage(installed);
        bridge.launchOtherApp(call, callback);
        Intent other = shadowOf(page).getNextStartedActivity();
        assertNotNull(other);
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertEquals("fuelcard://balance?card=12", other.getDataString());
    }
}

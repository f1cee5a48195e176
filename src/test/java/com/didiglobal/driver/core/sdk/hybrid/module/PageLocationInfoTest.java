/*
 * Feeds a fix through the platform location manager before any web view exists, so the bridge's
 * answer must come from the location service that already holds that fix. The order is
 * permissions, enabled GPS provider, start, simulated fix, and then a main-looper idle that
 * delivers it. The page side calls invokeNativeMethod as a page would. The answer is read back as
 * the last JavaScript the web view evaluated.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.didi.onehybrid.container.FusionWebView;

import app.facade.LocationServiceProxy;
import app.startup.FusionInit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A web page asks the app's bridge (DidiBridgeAdapter) for getLocationInfo and is answered with
 * the driver's latest location fix: latitude, longitude and accuracy.
 */
// Own sandbox (instrumentedPackages): the location client lives once per process.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didichuxing.driver.sdk.location", "app.facade"})
public class PageLocationInfoTest {

    @Test
    public void thePageGetsTheLatestFix() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager platform = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The fix is sent from the GPS provider, so that provider is enabled in the shadow
        // location manager first.
        shadowOf(platform).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationServiceProxy.getInstance().start();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-23.5505);
        fix.setLongitude(-46.6333);
        fix.setAccuracy(8f);
        fix.setTime(System.currentTimeMillis());
        shadowOf(platform).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        // The app's hybrid startup step runs before the FusionWebView is built and before
        // DidiBridgeAdapter is called by name.
        new FusionInit().execute(null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FusionWebView webView = new FusionWebView(activity);
        activity.setContentView(webView);
        // The arguments are a JSON array holding one empty object, and "cb-loc" is the callback id
        // the answer must name.
        webView.getJavascriptBridge().invokeNativeMethod("DidiBridgeAdapter", "getLocationInfo", "[{}]", "cb-loc");
        shadowOf(Looper.getMainLooper()).idle();

        String call = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(call, call.startsWith("Fusion.callback(\"cb-loc\""));
        // Cuts from the first '{' to the last '}' of the call, so Fusion.callback("cb-loc", {...})
        // yields just the JSON object. This relies on the answer being the only object in the
        // call.
        JSONObject answer = new JSONObject(call.substring(call.indexOf('{'), call.lastIndexOf('}') + 1));
        assertEquals(-23.5505, answer.getDouble("lat"), 1e-6);
        assertEquals(-46.6333, answer.getDouble("lng"), 1e-6);
        // The 1e-6 delta allows for floating-point rounding; accuracy was set as 8f, which is
        // exactly 8.0.
        assertEquals(8.0, answer.getDouble("accuracy"), 1e-6);
    }
}

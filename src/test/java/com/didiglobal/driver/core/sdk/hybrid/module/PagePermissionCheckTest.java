package com.didiglobal.driver.core.sdk.hybrid.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import com.didi.onehybrid.container.FusionWebView;

import app.startup.FusionInit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A web page asks the app's bridge (DidiBridgeAdapter) through permissionCheck which of its
 * permission types the app holds: a granted one answers 1, one not granted and a type the app does
 * not know answer 0.
 */
@RunWith(RobolectricTestRunner.class)
public class PagePermissionCheckTest {

    @Test
    public void thePageLearnsWhichPermissionsAreGranted() throws Exception {
        new FusionInit().execute(null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        FusionWebView webView = new FusionWebView(activity);
        activity.setContentView(webView);

        webView.getJavascriptBridge().invokeNativeMethod("DidiBridgeAdapter", "permissionCheck",
                "[{\"list\":[\"Camera\",\"Location\",\"Torch\"]}]", "cb-perm");
        shadowOf(Looper.getMainLooper()).idle();

        String call = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(call, call.startsWith("Fusion.callback(\"cb-perm\""));
        JSONObject answer = new JSONObject(call.substring(call.indexOf('{'), call.lastIndexOf('}') + 1));
        assertEquals(1, answer.getInt("Camera"));
        assertEquals(0, answer.getInt("Location"));
        assertEquals(0, answer.getInt("Torch"));
    }
}

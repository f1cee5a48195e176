package com.didiglobal.fintech.incode;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.onehybrid.container.FusionWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The "IncodeModule" web bridge, registered by the app's wallet init (WalletComponent.initSDK):
 * a page asks for the ID scan, and with no capture here the scan's failure answers the page.
 */
@RunWith(RobolectricTestRunner.class)
public class IncodeFusionModuleTest {

    @Test
    public void aPageAskingForTheIdScanGetsTheScanFailure() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FusionWebView webView = new FusionWebView(activity);
        activity.setContentView(webView);

        webView.getJavascriptBridge().invokeNativeMethod("IncodeModule", "incodePickImg",
                "[{\"incodeToken\":\"t-1\",\"flowId\":\"f-1\",\"interviewId\":\"i-1\"}]", "cb-scan");
        shadowOf(Looper.getMainLooper()).idle();

        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("Fusion.callback(\"cb-scan\""));
        assertTrue(answer, answer.contains("\"code\":" + IncodeIdScanData.FAILED));
    }
}

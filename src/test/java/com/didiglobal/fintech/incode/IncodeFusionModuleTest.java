/*
 * Drives the ID-scan web bridge the way a page would. A FusionWebView is hosted in a bare
 * FragmentActivity, and a native method is invoked through its JavaScript bridge with a JSON
 * argument array and a callback id. The main looper is then drained so posted work runs. The
 * answer is read back as the last script the shadow web view evaluated, which must be a
 * Fusion.callback call carrying the same id.
 */
package com.didiglobal.fintech.incode;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import android.content.Intent;

import com.didi.onehybrid.container.FusionWebView;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.ui.tutorial.TutorialFrontActivity;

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
        // Setting the web view as the content gives it a window and a host activity, as a real
        // page has.
        activity.setContentView(webView);

        // The arguments arrive as a JSON array string whose single object holds the token, flow
        // and interview ids, and the last argument is the callback id the answer must echo.
        webView.getJavascriptBridge().invokeNativeMethod("IncodeModule", "incodePickImg",
                "[{\"incodeToken\":\"t-1\",\"flowId\":\"f-1\",\"interviewId\":\"i-1\"}]", "cb-scan");
        shadowOf(Looper.getMainLooper()).idle();

        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("Fusion.callback(\"cb-scan\""));
        // The failure code is checked through the IncodeIdScanData.FAILED constant rather than a
        // literal, so the test follows that constant's value.
        assertTrue(answer, answer.contains("\"code\":" + IncodeIdScanData.FAILED));
    }

    @Test
    public void aPageAskingForTutorialsGetsTheFrontTutorialAndClosingItAnswersThePage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FusionWebView webView = new FusionWebView(activity);
        activity.setContentView(webView);

        // With showTutorials set to 1 and no interviewId, the request starts the front-of-ID
        // tutorial screen, which the test then builds from the started intent.
        webView.getJavascriptBridge().invokeNativeMethod("IncodeModule", "incodePickImg",
                "[{\"incodeToken\":\"t-2\",\"flowId\":\"f-2\",\"showTutorials\":1}]", "cb-tutorial");
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        TutorialFrontActivity tutorial = Robolectric.buildActivity(TutorialFrontActivity.class, started).setup().get();
        // Closing the tutorial ends the flow. After this click and a looper drain, the page's
        // answer must carry the front-capture failure and the tutorial must be finishing.
        tutorial.findViewById(R.id.btnClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("Fusion.callback(\"cb-tutorial\""));
        assertTrue(answer, answer.contains("onIdFrontCompleted status is not OK"));
        assertTrue(tutorial.isFinishing());
    }
}

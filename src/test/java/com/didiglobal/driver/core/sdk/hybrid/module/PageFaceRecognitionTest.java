package com.didiglobal.driver.core.sdk.hybrid.module;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.didi.onehybrid.container.FusionWebView;
import com.didi.safety.onesdk.business.BusinessActivity;
import com.didi.security.difaceglobal.FaceServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.startup.FusionInit;

/**
 * A web page's faceRecognition call to the app's bridge runs the face check for the page's
 * session and token (liveness at the local face services, whose compare says yes) and answers the
 * page's callback with the result code 0, the session and the message. Own sandbox
 * (instrumentedPackages): the face check's OneSdk state is once per process.
 */
@RunWith(RobolectricTestRunner.class)
public class PageFaceRecognitionTest {

    @Test
    @Config(instrumentedPackages = {"com.didiglobal.driver.core.sdk.hybrid.module"})
    public void thePagesFaceRequestRunsTheFaceCheckAndAnswersItsCallback() throws Exception {
        FaceServer face = new FaceServer();
        try {
            face.passFace(FaceServer.guide());
            new FusionInit().execute(null);
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            FusionWebView webView = new FusionWebView(activity);
            activity.setContentView(webView);

            webView.getJavascriptBridge().invokeNativeMethod("DidiBridgeAdapter", "faceRecognition",
                    "[{\"session_id\":\"face-7\",\"bizcode\":\"12\",\"token\":\"token-7\",\"bizSource\":\"mx-fintech\"}]",
                    "cb-face");
            Intent check = FaceServer.nextStarted(BusinessActivity.class);
            assertNotNull(check);
            Robolectric.buildActivity(BusinessActivity.class, check).setup();
            FaceServer.waitFor(() -> String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()).contains("cb-face"));

            String answer = shadowOf(webView).getLastEvaluatedJavascript();
            assertTrue(answer + " " + face.received.keySet(), answer != null && answer.startsWith("Fusion.callback(\"cb-face\"")
                    && answer.contains("\"result\":0") && answer.contains("\"session_id\":\"face-7\""));
            assertTrue(face.received.get("dd_face_global_guide2").contains("token-7"));
        } finally {
            face.stop();
        }
    }
}

package com.didi.security.difaceglobal.bioassay;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.didi.safety.onesdk.business.BusinessActivity;
import com.didi.security.difaceglobal.FaceServer;
import com.didi.security.onesdk.OneSdk;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import router.UrlRouter;

/**
 * A face check whose guide asks for the liveness video: the liveness page's recorder
 * (GLSurfaceRecorder) records while the check runs, and its clip goes to the video service once
 * the check is done. The host draws no GL frame, so the clip holds no frame; what is checked is
 * that the recorder's own file is what reaches the service, as a multipart upload.
 */
@RunWith(RobolectricTestRunner.class)
// a sandbox of its own: the run leaves OneSdk's session and the camera sensor's scene set
@Config(instrumentedPackages = {"com.didi.safety.onesdk.recorder"})
public class LivenessVideoUploadTest {

    @Test
    public void theRecordersClipIsUploadedAfterTheCheck() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OneSdk.init(app);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        FaceServer server = new FaceServer();
        try {
            server.answer("dd_face_global_preGuide", 100000, new JSONObject());
            server.answer("dd_face_global_guide2", 100000, FaceServer.guide()
                    .put("captureInfo", new JSONObject().put("captureEnable", true).put("maxTime", 3)));
            server.answer("dd_face_global_compare3", 100000, new JSONObject());
            // the compare's answer comes over a slow network, after the recorder has handed its clip back
            server.delays.put("dd_face_global_compare3", 2000L);
            FaceServer.showFace();
            Activity wallet = Robolectric.buildActivity(Activity.class).setup().get();
            UrlRouter.build("didiglobal://one/face_verify").putExtra("bizCode", 12)
                    .putExtra("sessionId", "s-3").start(wallet, result -> { });
            Intent page = shadowOf(app).getNextStartedActivity();
            Robolectric.buildActivity(BusinessActivity.class, page).setup();
            FaceServer.waitFor(() -> server.received.containsKey("dd_face_global_uploadVideo"), 1000);

            String upload = server.received.get("dd_face_global_uploadVideo");
            assertNotNull(server.received.keySet().toString(), upload);
            Matcher clip = Pattern.compile("name=\"video\"; filename=\"(\\d+\\.mp4)\"").matcher(upload);
            assertTrue(upload, clip.find());
            assertTrue(new File(app.getCacheDir(), "AccessSecurityTempDir/12/" + clip.group(1)).isFile());
            assertTrue(upload.contains("name=\"sessionId\""));
        } finally {
            server.stop();
        }
    }
}

/*
 * Exercises VideoUploader against a local HttpServer that stores each request body by path and
 * always answers apiCode 200 with code 0. setUp points OneSdkManager's base URL at that server and
 * supplies a business param; its token and oneId then show up in the upload body. Network state is
 * set through the ConnectivityManager shadow, and clips are zero-filled cache files of a chosen
 * size in KB. Requests finish off the test thread, so waitFor polls the stored bodies while idling
 * the main looper. tearDown resets the static OneSdkManager and ApolloHolder settings.
 */
package com.didi.security.difaceglobal.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.ApolloHolder;
import com.didi.safety.onesdk.manager.OneSdkManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The liveness video goes as a multipart form to the face server (a local server here) when the
 * network and size allow; a too-large clip or no usable network deletes it; a failed run's video
 * is reported encrypted with its capture data. The app's own application runs, since the request
 * interceptors read the language and session it sets up.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoUploaderTest {
    private HttpServer server;
    /**
     * Written by the server's handler thread and read by the test thread; keyed by path, so a
     * second request to the same path replaces the first body.
     */
    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                // ISO-8859-1 maps each byte to exactly one char, so binary parts do not break
                // decoding and the text fields can still be searched with contains.
                bodies.put(exchange.getRequestURI().getPath(), body.toString("ISO-8859-1"));
                byte[] bytes = "{\"apiCode\":200,\"data\":{\"code\":0}}".getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        });
        server.start();
        OneSdkManager.init(app);
        OneSdkManager.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        OneSdkParam param = new OneSdkParam();
        param.oneId = "one-9";
        param.token = "tok";
        param.bizCode = 12;
        // The callback returns the same param object on every call.
        OneSdkManager.setBusinessCallback(() -> param);
    }

    @After
    public void tearDown() {
        server.stop(0);
        OneSdkManager.setBaseUrl(null);
        OneSdkManager.setBusinessCallback(null);
        ApolloHolder.setTemperatureStart(null);
        ApolloHolder.setTemperatureEnd(null);
    }

    /**
     * A negative type leaves no active network; otherwise the active network is a connected one of
     * that type, so network(-1) means offline.
     */
    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Writes kb × 1024 zero bytes; clip("big.mp4", 1025) is 1,049,600 bytes, one KB over 1 MB.
     */
    private File clip(String name, int kb) throws Exception {
        File f = new File(app.getCacheDir(), name);
        Files.write(f.toPath(), new byte[kb * 1024]);
        return f;
    }

    /**
     * Polls up to 250 times, 20 ms apart (about 5 s), idling the main looper each time. It returns
     * quietly on timeout, so the later get returns null.
     */
    private void waitFor(String path) throws InterruptedException {
        for (int i = 0; i < 250 && !bodies.containsKey(path); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void aClipWithinTheLimitIsUploadedAndOthersAreDropped() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        // 1 MB over Wi-Fi with a 1 MB Wi-Fi limit goes up.
        new VideoUploader(0, 1).upload(clip("ok.mp4", 1024).getPath());
        waitFor("/sec/risk-gateway/common/dd_face_global_uploadVideo");
        String body = bodies.get("/sec/risk-gateway/common/dd_face_global_uploadVideo");
        // The body must carry the token and oneId from setUp's param along with the clip's file
        // name.
        assertTrue(body.contains("tok") && body.contains("one-9") && body.contains("ok.mp4"));

        File big = clip("big.mp4", 1025);
        // 1025 KB is over the 1 MB Wi-Fi limit. The file is already gone when upload returns, and
        // no request is sent.
        new VideoUploader(0, 1).upload(big.getPath());
        assertFalse(big.exists());

        network(-1);
        File offline = clip("offline.mp4", 1);
        // With no active network, the clip is deleted even under the larger VideoUploader(2, 20)
        // limits.
        new VideoUploader(2, 20).upload(offline.getPath());
        assertFalse(offline.exists());
        // Only the first upload reached the server; neither dropped clip made a request.
        assertEquals(1, bodies.size());
    }

    @Test
    public void aFailedRunsVideoIsReportedEncrypted() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        ApolloHolder.setTemperatureStart(Arrays.asList(4000f));
        // The ApolloHolder start and end temperature lists are sent in the failure report; 4000f
        // appears there as temperature1 with 4000.0.
        ApolloHolder.setTemperatureEnd(Arrays.asList(6500f));
        File video = clip("failed.mp4", 2);
        // The report names the clip with an .enc suffix and includes JSON carrying an "sc" key.
        new VideoUploader(2, 20).reportFailure(video.getPath());
        waitFor("/sec/risk-gateway/common/dd_face_report_video_fail");
        String body = bodies.get("/sec/risk-gateway/common/dd_face_report_video_fail");
        assertTrue(body.contains("failed.mp4.enc"));
        assertTrue(body.contains("temperature1") && body.contains("4000.0") && body.contains("\"sc\":"));
        // A failure report does not also send the clip through the upload path.
        assertNull(bodies.get("/sec/risk-gateway/common/dd_face_global_uploadVideo"));
    }
}

/*
 * Runs a JDK HttpServer on a loopback port, creates a FusionWebView on a plain activity, and calls
 * DownloadModule.downloadPdf directly. A JsCallback collects the module's answers. The reply can
 * come later than the call, so answer polls the main looper until one arrives. The test then reads
 * the viewer intent that was started and the saved file. The server is created inside the test and
 * stopped after it.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.didi.onehybrid.container.FusionWebView;
import com.didi.onehybrid.jsbridge.JsCallback;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A web page's downloadPdf call: the file at the url is downloaded, the page is told success 1,
 * and a PDF viewer is asked to open the downloaded copy through the app's file provider. A url the
 * server does not have answers success 0 and opens nothing. A local server stands in for the host.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadPdfTest {

    /**
     * The served body; the saved file is compared with it byte for byte.
     */
    private static final byte[] PDF = "%PDF-1.4 contract".getBytes(StandardCharsets.US_ASCII);

    private HttpServer server;

    /**
     * The null check covers a test that fails before it creates the server; stop(0) closes at
     * once, without waiting for open exchanges.
     */
    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Polls up to 100 times, idling the main looper and sleeping 50 ms each round, which gives
     * roughly five seconds for a download on another thread to finish and its reply to run.
     * Exactly one answer must arrive, and it must be a JSONObject.
     */
    private static JSONObject answer(List<Object> answers) throws InterruptedException {
        for (int i = 0; i < 100 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, answers.size());
        return (JSONObject) answers.get(0);
    }

    @Test
    public void theDownloadedPdfOpensInAViewer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the host; a
        // backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/docs/contract.pdf", exchange -> {
            // Sending the exact length as the content length means the body is not chunked.
            exchange.sendResponseHeaders(200, PDF.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(PDF);
            }
        });
        server.start();
        String host = "http://127.0.0.1:" + server.getAddress().getPort();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FusionWebView webView = new FusionWebView(activity);
        activity.setContentView(webView);
        DownloadModule module = (DownloadModule) webView.getExportModuleInstance(DownloadModule.class);
        assertNotNull(module);

        final List<Object> answers = new ArrayList<>();
        JsCallback callback = new JsCallback(webView, "1") {
            @Override
            public void onCallBack(Object... args) {
                answers.addAll(Arrays.asList(args));
            }
        };
        // The URL carries a query string, yet the saved name and the viewer's last path segment
        // are contract.pdf, so the name comes from the path alone.
        module.downloadPdf(new JSONObject().put("url", host + "/docs/contract.pdf?v=2"), callback);
        assertEquals(1, answer(answers).getInt("success"));
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertNotNull(viewer);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        assertEquals("com.didiglobal.fleet.fileProvider", viewer.getData().getAuthority());
        assertEquals("contract.pdf", viewer.getData().getLastPathSegment());
        // The copy is written to a download folder under the activity's cache directory.
        File copy = new File(new File(activity.getCacheDir(), "download"), "contract.pdf");
        assertArrayEquals(PDF, Files.readAllBytes(copy.toPath()));

        answers.clear();
        // The server has no context for this path, so it answers 404; the module then reports
        // success 0 and starts no viewer.
        module.downloadPdf(new JSONObject().put("url", host + "/docs/missing.pdf"), callback);
        assertEquals(0, answer(answers).getInt("success"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

/*
 * Runs the capture page through a Robolectric controller and feeds its camera one built NV21 frame
 * holding a QR code. It then checks where the decoded text goes. open builds the page with
 * scan_type and a prompt, then calls surfaceCreated by hand so the camera opens. showCode takes
 * the camera from CameraManager by reflection, draws the code inside the framing rectangle and
 * invokes the preview callback. await polls until a condition holds. For scan type 0, serve starts
 * a local HTTP server that records each request and points fleet.server at it. stop ends the page,
 * clears the property and stops the server.
 */
package com.didiglobal.driver.core.sdk.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.didiglobal.driver.core.R;
import com.didiglobal.driver.core.sdk.qr.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The QR scan page (CaptureActivity, declared in the manifest): once its preview surface exists
 * the camera opens and each preview frame is decoded inside the scan frame. With scan_type 1 the
 * text goes straight back to the caller; otherwise it is submitted to dSignScan (a local server
 * stands in for the API host): errno 0 ends the page, another errno shows the failure screen with
 * the server's message and a retry that returns to scanning.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    /**
     * Each entry is the path, a space, then the decoded query and body joined by "&", so tests can
     * search for plain "qr_url=..." text; a copy-on-write list because the server thread adds
     * while the test thread reads.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Undecoded query strings, kept so a test can split on "&" before decoding and so tell the
     * request's separators from those inside the scanned URL.
     */
    private final List<String> rawQueries = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private ActivityController<CaptureActivity> controller;

    @After
    public void stop() {
        // The page goes away: decoding stops and the camera is released.
        controller.pause().stop().destroy();
        // Cleared so that later tests in the same JVM do not send requests to a server that has
        // stopped.
        System.clearProperty("fleet.server");
        if (server != null) {
            server.stop(0);
        }
    }

    private void serve(String reply) throws Exception {
        // Port 0 lets the system pick a free port; the port actually bound is read back below to
        // build the fleet.server URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            rawQueries.add(exchange.getRequestURI().getRawQuery());
            // With no query string getRawQuery returns null, and string concatenation then starts
            // the entry with "null&".
            requests.add(exchange.getRequestURI().getPath() + " " + URLDecoder.decode(exchange.getRequestURI().getRawQuery()
                    + "&" + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8"));
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length sent is the byte count of the UTF-8 reply, which is what the body writes
            // below.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("fleet.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    private CaptureActivity open(int scanType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class)
                .putExtra("scan_type", scanType)
                .putExtra("scan_msg", "Point the camera at the code");
        controller = Robolectric.buildActivity(CaptureActivity.class, intent).setup();
        CaptureActivity page = controller.get();
        // The preview surface arrives: the camera opens and decoding starts.
        page.surfaceCreated(((SurfaceView) page.findViewById(R.id.driver_sdk_activity_capture_preview)).getHolder());
        return page;
    }

    /** Shows a QR code of the text to the camera: one NV21 frame with the code inside the scan frame. */
    private static void showCode(String text) throws Exception {
        // CameraManager keeps the open camera in a non-public field named camera; reaching it lets
        // the Robolectric shadow push a frame to the page's preview callback.
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(CameraManager.get());
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The framing rectangle is asked for in preview coordinates for this preview size. The
        // code is a square whose side is the rectangle's shorter edge, drawn from its top-left
        // corner, so all of it lies inside the scan frame.
        Rect frame = CameraManager.get().getFramingRectInPreview(size.width, size.height);
        int side = Math.min(frame.width(), frame.height());
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // An NV21 buffer is width*height luminance bytes followed by half as many chroma bytes; a
        // 640x480 preview gives 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // Everything starts at 0xFF, white in luminance. Only luminance bytes are then set to 0
        // for the code's dark modules.
        Arrays.fill(nv21, (byte) 0xFF);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    // Row-major index into the luminance plane: row frame.top + y times the width,
                    // plus column frame.left + x.
                    nv21[(frame.top + y) * size.width + frame.left + x] = 0;
                }
            }
        }
        shadowOf(camera).invokePreviewCallback(nv21);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 25 ms, about five seconds; on timeout it returns without failing, so
        // the assertions that follow report the problem.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void aScannedCodeGoesBackToTheCaller() throws Exception {
        CaptureActivity page = open(1);
        showCode("https://driver.example/sign?id=7");
        await(page::isFinishing);

        ShadowActivity shadow = shadowOf(page);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("https://driver.example/sign?id=7", shadow.getResultIntent().getStringExtra("intent_qr_result"));
        assertEquals(0, shadow.getResultIntent().getIntExtra("intent_qr_result_code", -1));
    }

    @Test
    public void aCallerWaitingForTextGetsAnEmptyResultAfterTwentySecondsWithoutACode() {
        CaptureActivity page = open(1);
        // idleFor advances the looper's clock, so work delayed by 19 and then 20 seconds runs at
        // once. The page must still be open at 19 s and finished at 20 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertFalse(page.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(page.isFinishing());
        assertEquals("", shadowOf(page).getResultIntent().getStringExtra("intent_qr_result"));
        // Result code 1 with empty text tells the caller that no code was read, unlike the 0 a
        // decoded code returns.
        assertEquals(1, shadowOf(page).getResultIntent().getIntExtra("intent_qr_result_code", -1));
    }

    @Test
    public void aRefusedCodeShowsTheServersMessageAndRetryScansAgain() throws Exception {
        serve("{\"errno\":1001,\"errmsg\":\"This code has expired\"}");
        CaptureActivity page = open(0);
        showCode("https://driver.example/sign?id=8");
        View result = page.findViewById(R.id.driver_sdk_activity_capture_result);
        await(() -> result.getVisibility() == View.VISIBLE);

        // One frame leads to exactly one dSignScan request; a second request would mean the page
        // submitted the same code twice.
        assertEquals(1, requests.size());
        assertTrue(requests.get(0), requests.get(0).startsWith("/dSignScan "));
        assertTrue(requests.get(0), requests.get(0).contains("qr_url=https://driver.example/sign?id=8"));
        assertEquals("This code has expired",
                ((TextView) page.findViewById(R.id.driver_sdk_activity_capture_result_dec)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.driver_sdk_activity_capture_scan_layout).getVisibility());
        assertFalse(page.isFinishing());

        // The retry button must bring back the scan layout and hide the result view at once, with
        // no looper idle needed.
        page.findViewById(R.id.driver_sdk_activity_capture_result_btn).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.driver_sdk_activity_capture_scan_layout).getVisibility());
        assertEquals(View.GONE, result.getVisibility());
    }

    @Test
    public void aCodeWhoseUrlHasSeveralParametersReachesTheServerWhole() throws Exception {
        serve("{\"errno\":0,\"errmsg\":\"ok\"}");
        CaptureActivity page = open(0);
        showCode("https://driver.example/sign?id=9&t=5");
        await(page::isFinishing);

        String qrUrl = null;
        // The raw query is split first because the URL's own "&" arrives percent-encoded.
        // Splitting after decoding would cut qr_url at "id=9" and lose "t=5".
        for (String pair : rawQueries.get(0).split("&")) {
            if (pair.startsWith("qr_url=")) qrUrl = URLDecoder.decode(pair.substring(7), "UTF-8");
        }
        assertEquals("https://driver.example/sign?id=9&t=5", qrUrl);
    }

    @Test
    public void anAcceptedCodeEndsThePage() throws Exception {
        serve("{\"errno\":0,\"errmsg\":\"ok\"}");
        CaptureActivity page = open(0);
        showCode("https://driver.example/sign?id=9");
        await(page::isFinishing);

        // Errno 0 ends the page after one request, with result code 0 in the result intent.
        assertEquals(1, requests.size());
        assertEquals(0, shadowOf(page).getResultIntent().getIntExtra("intent_qr_result_code", -1));
    }
}

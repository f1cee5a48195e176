/*
 * Calls the image module's launchQrCodeScanner inside a FusionWebView on a plain host activity,
 * with a JsCallback that records its arguments. It checks that this starts CaptureNewActivity for
 * a result. The scan page is then built from that recorded intent, and its scanner's camera gets a
 * blank frame and then one holding a QR code. The page's result intent goes back through
 * handleActivityResult with the same request code. The callback's first argument must be a JSON
 * object with err 0 and ret equal to the code's text.
 */
package com.didiglobal.driver.core.sdk.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;

import com.didi.onehybrid.container.FusionWebView;
import com.didi.onehybrid.jsbridge.JsCallback;
import com.didiglobal.driver.core.R;
import com.didiglobal.driver.core.sdk.hybrid.module.ImageModule;
import com.didiglobal.driver.core.sdk.qr.zxing.view.QRScannerView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * A page's launchScan call opens the QR scan page; the camera's frames are decoded until one holds
 * a QR code (a blank frame keeps the page scanning), the page returns its text and the page's
 * callback gets it as {err: 0, ret: text}.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureNewActivityScanTest {

    /** A camera frame (NV21) of the given size, grey, with the QR code of text in the middle. */
    private static byte[] frame(Camera.Size size, String text) throws Exception {
        // NV21 layout: width*height luminance bytes plus half that many chroma bytes.
        byte[] data = new byte[size.width * size.height * 3 / 2];
        // Mid-grey 128 everywhere; with null text this blank frame is returned as it is.
        Arrays.fill(data, (byte) 128);
        if (text == null) {
            return data;
        }
        // The code's side is 40 pixels less than the shorter edge, which leaves a 20-pixel border
        // on that edge. For 640x480 the side is 440, drawn from left 100 and top 20.
        int side = Math.min(size.width, size.height) - 40;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        int left = (size.width - side) / 2;
        int top = (size.height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                // Dark modules are 10 and light ones 240, so both the code and its light quiet
                // zone stand out from the 128 background.
                data[(top + y) * size.width + left + x] = code.get(x, y) ? (byte) 10 : (byte) 240;
            }
        }
        return data;
    }

    @Test
    public void theScanPageReturnsTheDecodedCodeToThePage() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FusionWebView webView = new FusionWebView(host);
        host.setContentView(webView);
        // Taking the module from the web view itself means the result later reaches the same
        // instance that holds the pending callback.
        ImageModule module = (ImageModule) webView.getExportModuleInstance(ImageModule.class);
        final List<Object> answers = new ArrayList<>();
        // Every argument the module passes back is collected; the check reads only the first.
        JsCallback callback = new JsCallback(webView, "1") {
            @Override
            public void onCallBack(Object... args) {
                answers.addAll(Arrays.asList(args));
            }
        };
        module.launchQrCodeScanner(new JSONObject(), callback);

        // The module must start the scan page for a result from the host activity; the recorded
        // request code is needed again below.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(CaptureNewActivity.class.getName(), started.intent.getComponent().getClassName());

        // Camera permission is granted after the launch and before the scan page is built, so the
        // page has it during setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CaptureNewActivity page = Robolectric.buildActivity(CaptureNewActivity.class, started.intent).setup().get();
        QRScannerView scanner = page.findViewById(R.id.scanqr_view);
        // The scanner view keeps its camera in a non-public field named camera, read here so the
        // shadow can feed it frames.
        Camera camera = ReflectionHelpers.getField(scanner, "camera");
        assertNotNull(camera);
        Camera.Size size = camera.getParameters().getPreviewSize();

        shadowOf(camera).invokePreviewCallback(frame(size, null));
        // A single idle is enough here for the page to act on a frame; after the blank one it must
        // still be open.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());

        shadowOf(camera).invokePreviewCallback(frame(size, "driver-qr-42"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();
        assertEquals("driver-qr-42", result.getStringExtra("intent_qr_result"));

        // Passing the same request code lets the module match this result to the
        // launchQrCodeScanner call that started the page.
        module.handleActivityResult(started.requestCode, Activity.RESULT_OK, result);
        JSONObject answer = (JSONObject) answers.get(0);
        assertEquals(0, answer.getInt("err"));
        assertEquals("driver-qr-42", answer.getString("ret"));
    }
}

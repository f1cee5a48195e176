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

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The QR "extend" scan page: its camera preview hands frames to the decode thread; a frame without
 * a code keeps the page scanning, a frame with one ends the page with the code's text.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureExtendActivityScanTest {

    /** A camera frame (NV21) of the given size, grey, with the QR code of text in the middle. */
    private static byte[] frame(Camera.Size size, String text) throws Exception {
        byte[] data = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(data, (byte) 128);
        if (text == null) {
            return data;
        }
        int side = Math.min(size.width, size.height) - 40;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        int left = (size.width - side) / 2;
        int top = (size.height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                data[(top + y) * size.width + left + x] = code.get(x, y) ? (byte) 10 : (byte) 240;
            }
        }
        return data;
    }

    /** Lets the decode thread work and runs what it posts to the page, for up to five seconds. */
    private static void settle(Activity page) throws InterruptedException {
        for (int i = 0; i < 50 && !page.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theCameraFrameWithACodeEndsThePageWithItsText() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureExtendActivity.class);
        CaptureExtendActivity page = Robolectric.buildActivity(CaptureExtendActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Object controller = ReflectionHelpers.getField(page.getPreview(), "camera");
        assertNotNull(controller);
        Camera camera = ReflectionHelpers.getField(controller, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();

        shadowOf(camera).invokePreviewCallback(frame(size, null));
        settle(page);
        assertFalse(page.isFinishing());

        shadowOf(camera).invokePreviewCallback(frame(size, "fleet-qr-7"));
        settle(page);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("fleet-qr-7", shadowOf(page).getResultIntent().getStringExtra(CaptureExtendActivity.EXTRA_RESULT));
    }
}

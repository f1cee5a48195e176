/*
 * The live camera view of the QR scan page (CaptureNewActivity): a preview surface that the back
 * camera draws into, whose frames are decoded with ZXing one at a time. A decoded frame goes to the
 * ResultHandler on the main thread and scanning pauses until resumeCameraPreview asks for the next
 * frame; a frame without a QR code just asks for the next one. The torch can be switched when the
 * camera offers it. qrReader is shared with the page, which decodes picked images with it.
 */
package com.didiglobal.driver.core.sdk.qr.zxing.view;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.List;

public class QRScannerView extends FrameLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    public static final QRCodeReader qrReader = new QRCodeReader();

    private static final String TAG = "QRScannerView";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SurfaceView preview;
    private Camera camera;
    private ResultHandler resultHandler;
    private boolean surfaceReady;

    public QRScannerView(Context context) {
        this(context, null);
    }

    public QRScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new SurfaceView(context);
        preview.getHolder().addCallback(this);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setResultHandler(ResultHandler handler) {
        resultHandler = handler;
    }

    /** Opens the back camera and asks for a frame; without a camera nothing is scanned. */
    public void startCamera() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            Log.w(TAG, "camera not available", e);
            camera = null;
        }
        if (camera == null) {
            return;
        }
        if (surfaceReady) {
            startPreview(preview.getHolder());
        }
        camera.setOneShotPreviewCallback(this);
    }

    public void stopCamera() {
        if (camera == null) {
            return;
        }
        camera.setOneShotPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    /** Takes the handler again and scans the next frame. */
    public void resumeCameraPreview(ResultHandler handler) {
        resultHandler = handler;
        if (camera != null) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    public boolean isFlashSupported() {
        if (camera == null) {
            return false;
        }
        List<String> modes = camera.getParameters().getSupportedFlashModes();
        return modes != null && modes.contains(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public boolean getFlash() {
        return camera != null
                && Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode());
    }

    public void toggleFlash() {
        if (!isFlashSupported()) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(getFlash() ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(parameters);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        if (data == null || frameCamera == null || resultHandler == null) {
            return;
        }
        Camera.Size size = frameCamera.getParameters().getPreviewSize();
        Result result = null;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                    0, 0, size.width, size.height, false);
            result = qrReader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception e) {
            // no QR code in this frame
        } finally {
            qrReader.reset();
        }
        if (result == null) {
            frameCamera.setOneShotPreviewCallback(this);
            return;
        }
        final ResultHandler handler = resultHandler;
        final Result found = result;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.handleResult(found);
            }
        });
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            Log.w(TAG, "preview not started", e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }
}

/*
 * The camera preview of the QR "extend" scan page (CaptureExtendActivity), written from its
 * callers. It puts a camera surface (MySurfaceView) into the page's preview container and drives
 * the camera (CameraController2) from the page's life cycle: resume opens the camera of the
 * listener's camera id (when the camera permission is held) and starts the preview once the
 * surface exists; pause and release close it. requestPreviewFrame sends the next preview frame
 * (NV21 bytes) to the given handler under the given message id; a request made before the camera
 * is open is kept and served once it opens. buildLuminanceSource turns such a frame into ZXing's
 * luminance source. The torch follows toggleLight; drawResultPoints (a code found but small in the
 * frame) zooms the camera in one step and redraws the overlay. The overlay itself is the
 * listener's: draw hands it the canvas, and the listener hears when the camera opens, the preview
 * starts and stops, and when a code was decoded.
 */
package com.didiglobal.driver.core.sdk.qr.camera3.preview;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.didiglobal.driver.core.sdk.qr.camera3.cameracontroller.CameraController2;
import com.didiglobal.driver.core.sdk.qr.camera3.cameracontroller.CameraControllerException;
import com.didiglobal.driver.core.sdk.qr.camera3.preview.CameraSurface.CameraPreview2;
import com.didiglobal.driver.core.sdk.qr.camera3.preview.CameraSurface.MySurfaceView;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;

public class Preview implements SurfaceHolder.Callback, TextureView.SurfaceTextureListener {
    private static final String TAG = "QrPreview";
    /** Overlay redraw interval while the preview runs, and while it is paused (ms). */
    static final long REFRESH_ACTIVE_MS = 40;
    static final long REFRESH_PAUSED_MS = 500;

    /** Set by the surface's redraw timer; cleared when the overlay has been drawn. */
    public volatile boolean needsRedraw = true;

    private final CameraPreviewListener listener;
    private final CameraPreview2 cameraSurface;
    private CameraController2 camera;
    private boolean resumed;
    private boolean hasSurface;
    private int frameWidth;
    private int frameHeight;
    private Handler pendingHandler;
    private int pendingWhat;

    public Preview(CameraPreviewListener listener, ViewGroup parent) {
        this.listener = listener;
        this.cameraSurface = new MySurfaceView(listener.getContext(), this);
        if (parent != null) {
            parent.addView(cameraSurface.getView(), 0, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public long getRefreshDelay() {
        return isPreviewPaused() ? REFRESH_PAUSED_MS : REFRESH_ACTIVE_MS;
    }

    public void draw(Canvas canvas) {
        needsRedraw = false;
        listener.drawOverlay(canvas);
    }

    /**
     * Sizes the surface to the camera frame's aspect ratio inside the space offered (the frame is
     * landscape; a portrait view takes it turned), so the preview is not stretched; before a
     * frame size is known the offered specs pass unchanged.
     */
    public void getMeasureSpec(int[] spec, int widthSpec, int heightSpec) {
        spec[0] = widthSpec;
        spec[1] = heightSpec;
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        if (frameWidth <= 0 || frameHeight <= 0 || width <= 0 || height <= 0) {
            return;
        }
        double ratio = (double) Math.max(frameWidth, frameHeight) / Math.min(frameWidth, frameHeight);
        boolean portrait = height >= width;
        int wanted;
        if (portrait) {
            wanted = (int) Math.round(width * ratio);
            if (wanted <= height) {
                height = wanted;
            } else {
                width = (int) Math.round(height / ratio);
            }
        } else {
            wanted = (int) Math.round(height * ratio);
            if (wanted <= width) {
                width = wanted;
            } else {
                height = (int) Math.round(width / ratio);
            }
        }
        spec[0] = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        spec[1] = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
    }

    public boolean touchEvent(MotionEvent event) {
        listener.onTouch(event);
        return true;
    }

    public void resume() {
        resumed = true;
        cameraSurface.onResume();
        openCamera();
    }

    public void pause() {
        resumed = false;
        cameraSurface.onPause();
        closeCamera();
    }

    public void release() {
        pause();
        pendingHandler = null;
        listener.release();
    }

    /** True while no camera preview runs (paused page, no camera or no permission). */
    public boolean isPreviewPaused() {
        return !resumed || camera == null;
    }

    private void openCamera() {
        if (camera != null || !resumed) {
            return;
        }
        Context context = listener.getContext();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            camera = new CameraController2(listener.getCameraId());
        } catch (CameraControllerException e) {
            Log.w(TAG, "no camera", e);
            listener.onPreviewStateChanged(false, false);
            return;
        }
        int[] size = camera.getPreviewSize();
        frameWidth = size[0];
        frameHeight = size[1];
        camera.setDisplayOrientation(displayOrientation(context));
        listener.onCameraOpened();
        startPreviewIfReady();
        if (pendingHandler != null) {
            Handler handler = pendingHandler;
            pendingHandler = null;
            requestPreviewFrame(handler, pendingWhat);
        }
    }

    private void startPreviewIfReady() {
        if (camera == null || !hasSurface || camera.isPreviewStarted()) {
            return;
        }
        cameraSurface.setPreviewDisplay(camera);
        try {
            camera.startPreview();
        } catch (CameraControllerException e) {
            Log.w(TAG, "preview not started", e);
            return;
        }
        listener.onPreviewStarted();
        listener.onPreviewStateChanged(true, isLightOn());
        listener.startOverlay(true);
        needsRedraw = true;
    }

    private void closeCamera() {
        if (camera == null) {
            return;
        }
        boolean wasPreviewing = camera.isPreviewStarted();
        camera.release();
        camera = null;
        if (wasPreviewing) {
            listener.onPreviewStopped();
        }
        listener.onPreviewStateChanged(false, false);
        listener.cameraClosed();
    }

    /** The display rotation the camera image needs (back camera), from the screen's rotation. */
    private int displayOrientation(Context context) {
        int rotation = Surface.ROTATION_0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null && windowManager.getDefaultDisplay() != null) {
            rotation = windowManager.getDefaultDisplay().getRotation();
        }
        int degrees = rotation * 90;
        return (camera.getSensorOrientation() - degrees + 360) % 360;
    }

    public void requestPreviewFrame(final Handler handler, final int what) {
        if (handler == null) {
            return;
        }
        if (camera == null) {
            pendingHandler = handler;
            pendingWhat = what;
            return;
        }
        camera.requestFrame(new CameraController2.FrameCallback() {
            @Override
            public void onFrame(byte[] data) {
                Message.obtain(handler, what, data).sendToTarget();
            }
        });
    }

    /** A preview frame as ZXing's luminance source; null before the frame size is known. */
    public LuminanceSource buildLuminanceSource(byte[] data) {
        if (frameWidth <= 0 || frameHeight <= 0 || data == null || data.length < frameWidth * frameHeight) {
            return null;
        }
        return new PlanarYUVLuminanceSource(data, frameWidth, frameHeight, 0, 0, frameWidth, frameHeight, false);
    }

    /** A code was decoded: the scan overlay stops. */
    public void onDecodeSucceeded(int resultCode) {
        listener.onPreviewStateChanged(false, isLightOn());
        needsRedraw = true;
    }

    /** A code was found but fills little of the frame: zoom in one step and redraw the overlay. */
    public void drawResultPoints() {
        if (camera != null) {
            int zoom = camera.zoomIn();
            if (zoom >= 0) {
                listener.setZoomFactor(zoom);
            }
        }
        needsRedraw = true;
        cameraSurface.getView().postInvalidate();
    }

    public void toggleLight() {
        if (camera == null || !camera.isTorchSupported()) {
            return;
        }
        boolean on = !camera.isTorchOn();
        camera.setTorch(on);
        listener.setFlashEnabled(on);
    }

    public boolean isLightOn() {
        return camera != null && camera.isTorchOn();
    }

    public void onConfigurationChange() {
        if (camera != null) {
            camera.setDisplayOrientation(displayOrientation(listener.getContext()));
        }
        needsRedraw = true;
        cameraSurface.getView().requestLayout();
    }

    /** The camera frame in its own pixels, or null before the camera is open. */
    public Rect getCameraRect() {
        return frameWidth > 0 && frameHeight > 0 ? new Rect(0, 0, frameWidth, frameHeight) : null;
    }

    /** The preview surface on screen, or null before it is laid out. */
    public Rect getPreviewRect() {
        View view = cameraSurface.getView();
        return view.getWidth() > 0 && view.getHeight() > 0 ? new Rect(0, 0, view.getWidth(), view.getHeight()) : null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        startPreviewIfReady();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera != null) {
            camera.setDisplayOrientation(displayOrientation(listener.getContext()));
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        if (camera != null && camera.isPreviewStarted()) {
            camera.stopPreview();
            listener.onPreviewStopped();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        surfaceCreated(null);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        surfaceChanged(null, 0, width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        surfaceDestroyed(null);
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}

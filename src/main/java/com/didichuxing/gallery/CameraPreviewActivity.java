/*
 * The gallery's plain camera page: a live back-camera preview and one capture button, on the same
 * layout and PreviewController as the face-mask page but without title extras. The photo's Uri is
 * the activity result (RESULT_OK); back or a camera error gives RESULT_CANCELED. A caller that set
 * resultListener before starting the page gets that same result through it when the page
 * finishes; the listener is used once and then cleared.
 */
package com.didichuxing.gallery;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.didichuxing.gallery.base.BaseGalleryActivity;

public class CameraPreviewActivity extends BaseGalleryActivity implements PreviewController.PreviewListener, View.OnClickListener, SurfaceHolder.Callback {

    public interface OnActivityResultListener {
        void onActivityResult(int resultCode, Intent data);
    }

    /** Set by the caller before starting the page; told the result once, then cleared. */
    public static OnActivityResultListener resultListener;

    private PreviewController cameraController;
    private int resultCode = RESULT_CANCELED;
    private Intent resultData;
    private boolean capturing;

    private void finishWith(int code, Intent data) {
        resultCode = code;
        resultData = data;
        setResult(code, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_activity_camera_preview_v2);
        View back = findViewById(R.id.titlebar_left_back);
        if (back != null) {
            back.setOnClickListener(v -> finishWith(RESULT_CANCELED, null));
        }
        SurfaceView surface = findViewById(R.id.gallery_activity_camera_preview_surface);
        surface.getHolder().addCallback(this);
        findViewById(R.id.gallery_activity_camera_preview_button_capture).setOnClickListener(this);
        cameraController = PreviewController.create(this);
        cameraController.setListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.gallery_activity_camera_preview_button_capture) {
            if (capturing) {
                return;
            }
            capturing = true;
            cameraController.capture(new PreviewController.CaptureCallback() {
                @Override
                public void onCaptured(PreviewController controller, Uri data) {
                    Intent intent = new Intent();
                    intent.setData(data);
                    finishWith(RESULT_OK, intent);
                }
            });
        }
    }

    @Override
    public void onPreviewError(PreviewController controller, Exception e) {
        if (e != null) {
            GalleryUtils.handleCameraError(this);
        }
    }

    @Override
    public void finish() {
        OnActivityResultListener listener = resultListener;
        resultListener = null;
        super.finish();
        if (listener != null) {
            listener.onActivityResult(resultCode, resultData);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        capturing = false;
        cameraController.stopPreview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder holder = ((SurfaceView) findViewById(R.id.gallery_activity_camera_preview_surface)).getHolder();
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            cameraController.startPreview(holder, 1);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        cameraController.startPreview(holder, 1);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        cameraController.stopPreview();
    }
}

/*
 * Camera page that shows a live preview, captures one photo when the button is tapped and returns
 * its Uri to the caller as the result. PreviewController does the camera work: the preview starts
 * when the surface is created, or on resume while the surface is still alive, and stops on pause
 * or when the surface is destroyed. Title text, layout direction and analytics parameters arrive
 * as intent extras read in onCreate.
 */
package com.didichuxing.gallery;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.didichuxing.gallery.base.BaseGalleryActivity;
import com.didichuxing.gallery.widget.CameraView;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

//拍照页
public class FaceMaskCameraPreviewActivityV2 extends BaseGalleryActivity implements PreviewController.PreviewListener, View.OnClickListener, SurfaceHolder.Callback {
    private CameraView imageSurface;

    private View imageCropButton;

    private PreviewController cameraController;

    private String trackParams;

    private boolean capturing;

    /**
     * Parses trackParams as a JSON object on every call and copies its top-level keys into the
     * event properties. Nothing is sent when the extra is absent or empty, and parse or send
     * failures are only printed.
     */
    private void trackEvent(String name) {
        try {
            if (trackParams == null || trackParams.isEmpty()) {
                return;
            }
            JSONObject jsonObject = new JSONObject(trackParams);
            Map<String, Object> map = new HashMap<>();
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = jsonObject.get(key);
                map.put(key, value);
            }
            OmegaSDKAdapter.trackEvent(name, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void setupTitleBar(String title, boolean isRtl) {
        ImageView leftBtn = (ImageView) findViewById(R.id.titlebar_left_back);
        TextView textView = (TextView) findViewById(R.id.title_bar_text);
        if (textView != null) {
            textView.setText(title);
        }
        if (leftBtn != null) {
            leftBtn.setColorFilter(Color.BLACK);
            // In right-to-left layouts the back arrow is turned around so it points the other way.
            if (isRtl) {
                leftBtn.setRotation(180.0f);
            }
            leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A back tap cancels, so the caller receives no Uri.
                    setResult(RESULT_CANCELED);
                    finish();
                }
            });
        }
    }

    @Override
    public void onPreviewError(PreviewController controller, Exception e) {
        // A null exception is ignored rather than reported as a camera error.
        if (e == null)
            return;
        GalleryUtils.handleCameraError(this);
    }

    /**
     * Mode passed to startPreview; protected so a subclass can pick another mode.
     */
    protected int getPreviewMode() {
        return 1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (R.id.gallery_activity_camera_preview_button_capture == viewId) {
            if (capturing) {
                return;
            }
            capturing = true;
            trackEvent("ibt_global_portrait_takephoto_button_ck");
            cameraController.capture(new PreviewController.CaptureCallback() {
                @Override
                public void onCaptured(PreviewController controller, Uri data) {
                    Intent intent = new Intent();
                    intent.setData(data);
                    // The captured photo's Uri travels back as the result intent's data.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below.
        super.setContentView(R.layout.gallery_activity_camera_preview_v2);
        String cameraTitle = getIntent().getStringExtra("camera_title");
        String pageTitle = getIntent().getStringExtra("page_title");
        boolean isRtl = getIntent().getBooleanExtra("isRtl", false);
        // Stored here because onStart runs after onCreate and reads it for the page-shown event.
        trackParams = getIntent().getStringExtra("track_params");
        setupTitleBar(pageTitle, isRtl);
        TextView textView = (TextView) findViewById(R.id.camera_title);
        textView.setText(cameraTitle);
        imageSurface = (CameraView) findViewById(R.id.gallery_activity_camera_preview_surface);
        imageSurface.getHolder().addCallback(this);
        imageCropButton = findViewById(R.id.gallery_activity_camera_preview_button_capture);
        imageCropButton.setOnClickListener(this);
        // Created here so it exists before the surface callbacks and onPause use it.
        cameraController = PreviewController.create(this);
        cameraController.setListener(this);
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
        SurfaceHolder holder = imageSurface.getHolder();
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            cameraController.startPreview(holder, getPreviewMode());
        }
        // OR-ing keeps the existing flags while asking for dark status bar icons, which stay
        // readable on the white bar set next.
        int visibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        visibility |= imageCropButton.getSystemUiVisibility();
        imageCropButton.setSystemUiVisibility(visibility);
        getWindow().setStatusBarColor(Color.WHITE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fires each time the page becomes visible, not only on first creation.
        trackEvent("ibt_global_portrait_takephoto_sw");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        cameraController.startPreview(holder, getPreviewMode());
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The preview is also stopped in onPause, so it ends at whichever of the two events comes
        // first.
        cameraController.stopPreview();
    }
}

/*
 * TextureView form of CameraPreview2. The Preview listens for SurfaceTexture events, and measuring
 * and touch events go to it. Transforms are applied straight to the texture. It keeps no redraw
 * timer, so onPause and onResume do nothing.
 */
package com.didiglobal.driver.core.sdk.qr.camera3.preview.CameraSurface;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;

import com.didiglobal.driver.core.sdk.qr.camera3.cameracontroller.CameraControllerException;
import com.didiglobal.driver.core.sdk.qr.camera3.cameracontroller.CameraController2;
import com.didiglobal.driver.core.sdk.qr.camera3.preview.Preview;

public class MyTextureView extends TextureView implements CameraPreview2 {
    private final Preview preview;
    private final int[] measuredSize = new int[2];

    public MyTextureView(Context context, Preview preview) {
        super(context);
        this.preview = preview;
        this.setSurfaceTextureListener(preview);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        preview.getMeasureSpec(measuredSize, widthSpec, heightSpec);
        super.onMeasure(measuredSize[0], measuredSize[1]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return preview.touchEvent(event);
    }

    @Override
    public void setPreviewDisplay(CameraController2 camera_controller) {
        try {
            // TextureView returns null here until its texture is available, so the controller gets
            // whatever texture is current at the call; controller errors are only printed.
            camera_controller.setPreviewTexture(this.getSurfaceTexture());
        } catch (CameraControllerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setTransform(Matrix matrix) {
        // Unlike the SurfaceView form, which throws, this applies the matrix to the displayed
        // camera image through TextureView.
        super.setTransform(matrix);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }
}

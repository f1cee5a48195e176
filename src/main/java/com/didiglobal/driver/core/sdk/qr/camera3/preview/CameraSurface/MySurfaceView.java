/*
 * SurfaceView form of CameraPreview2. The Preview is registered as the SurfaceHolder callback, so
 * it learns when the surface is created, changed or destroyed, and drawing, measuring and touch
 * events are passed to it. While resumed, a self-rescheduling task on the main looper sets the
 * Preview's needsRedraw flag and invalidates the view, at the delay the Preview reports.
 * setPreviewDisplay hands the holder to the camera controller; a controller failure is only
 * printed.
 */
package com.didiglobal.driver.core.sdk.qr.camera3.preview.CameraSurface;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.didiglobal.driver.core.sdk.qr.camera3.cameracontroller.CameraControllerException;
import com.didiglobal.driver.core.sdk.qr.camera3.cameracontroller.CameraController2;
import com.didiglobal.driver.core.sdk.qr.camera3.preview.Preview;

public class MySurfaceView extends SurfaceView implements CameraPreview2 {

    private final Preview preview;
    private final int[] measuredSize = new int[2];
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable invalidateTask;

    public MySurfaceView(Context context, final Preview preview) {
        super(context);
        this.preview = preview;

        SurfaceHolder holder = this.getHolder();
        holder.addCallback(preview);
        // Camera preview needs the push-buffer type on old platforms; newer ones ignore this
        // setting.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        this.invalidateTask = new Runnable() {
            @Override
            public void run() {
                preview.needsRedraw = true;
                invalidate();
                // The task posts itself again, so the loop runs until onPause removes it.
                handler.postDelayed(this, preview.getRefreshDelay());
            }
        };
    }

    @Override
    public void onDraw(Canvas canvas) {
        preview.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Preview writes the adjusted width and height specs into the reused two-slot array, and
        // the base class resolves the final size from them.
        preview.getMeasureSpec(measuredSize, widthSpec, heightSpec);
        super.onMeasure(measuredSize[0], measuredSize[1]);
    }

    @Override
    public void onPause() {
        handler.removeCallbacks(invalidateTask);
    }

    @Override
    public void onResume() {
        invalidateTask.run();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return preview.touchEvent(event);
    }

    @Override
    public void setPreviewDisplay(CameraController2 camera_controller) {
        try {
            camera_controller.setPreviewDisplay(this.getHolder());
        } catch (CameraControllerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setTransform(Matrix matrix) {
        throw new RuntimeException(); // throw as this function should only be used with TextureView
    }

    @Override
    public View getView() {
        return this;
    }
}

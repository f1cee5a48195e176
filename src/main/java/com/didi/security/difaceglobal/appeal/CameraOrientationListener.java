/*
 * Turns raw device tilt angles into a camera rotation. Each reported angle is snapped to a right
 * angle and combined with the sensor orientation of the camera that CameraHelper names, and the
 * result is stored for getOrientation to return. Unknown angles and lookup errors leave the last
 * value in place.
 */
package com.didi.security.difaceglobal.appeal;

import android.content.Context;
import android.view.OrientationEventListener;

import androidx.annotation.NonNull;

import com.didichuxing.dfbasesdk.camera.CameraHelper;
import com.didichuxing.dfbasesdk.utils.LogUtils;

/**
 * Used to calculate camera's orientation according to device orientation.
 */
public class CameraOrientationListener extends OrientationEventListener{
    private int orientation;
    private final CameraHelper camera;

    public CameraOrientationListener(Context context, @NonNull CameraHelper camera) {
        super(context);
        this.camera = camera;
    }
    public int getOrientation() {
        return orientation;
    }
    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        try {
            android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
            android.hardware.Camera.getCameraInfo(this.camera.getCameraId(), info);

            // Rounds to the nearest multiple of 90: 130 gives 175/90 = 1, so 90; 350 gives 4, so
            // 360, which the modulo below folds back into range.
            orientation = (orientation + 45) / 90 * 90;
            int rotation = 0;
            if (info.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // Front cameras subtract, since their image is mirrored: sensor 270 at device 90
                // gives (270 - 90 + 360) % 360 = 180.
                rotation = (info.orientation - orientation + 360) % 360;
            } else {  // back-facing camera
                // Back cameras add: sensor 90 at device 90 gives 180.
                rotation = (info.orientation + orientation) % 360;
            }
            this.orientation = rotation;
        } catch (Exception e) {
            LogUtils.error(e);
        }
    }

}

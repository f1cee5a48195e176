/*
 * Which camera a capture screen opens. getCameraFacing gives the android.hardware.Camera facing
 * constant that the module settings store.
 */
package com.telrofen.welcome_sdk;

import android.hardware.Camera;

import androidx.annotation.Keep;

@Keep
public enum CameraFacing {
    FRONT(Camera.CameraInfo.CAMERA_FACING_FRONT),
    BACK(Camera.CameraInfo.CAMERA_FACING_BACK);

    private final int cameraFacing;

    CameraFacing(int cameraFacing) {
        this.cameraFacing = cameraFacing;
    }

    public int getCameraFacing() {
        return cameraFacing;
    }
}

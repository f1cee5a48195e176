/*
 * Thrown by CameraController2 when the camera can't be opened or can't take the preview surface
 * (no camera, camera in use, a surface the camera refuses).
 */
package com.didiglobal.driver.core.sdk.qr.camera3.cameracontroller;

public class CameraControllerException extends Exception {
    public CameraControllerException(String message) {
        super(message);
    }

    public CameraControllerException(String message, Throwable cause) {
        super(message, cause);
    }
}

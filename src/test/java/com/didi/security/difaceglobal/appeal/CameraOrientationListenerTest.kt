/*
 * Registers a fake back camera and a fake front camera with Robolectric's camera shadow. It then
 * checks the rotation CameraOrientationListener derives from a device tilt for each facing,
 * including that an unknown tilt keeps the previous value.
 */
package com.didi.security.difaceglobal.appeal

import android.hardware.Camera
import android.view.OrientationEventListener
import com.didichuxing.dfbasesdk.camera.CameraHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CameraOrientationListenerTest {

    /**
     * Adds a camera id with its facing and sensor orientation to the shadow, so code asking for
     * camera info sees it.
     */
    private fun camera(id: Int, facing: Int, sensor: Int) {
        val info = Camera.CameraInfo()
        info.facing = facing
        info.orientation = sensor
        org.robolectric.shadows.ShadowCamera.addCameraInfo(id, info)
    }

    @Test
    fun deviceTiltIsSnappedAndTurnedIntoTheCameraRotation() {
        camera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90)
        camera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270)
        val app = RuntimeEnvironment.getApplication()

        val front = CameraOrientationListener(app, CameraHelper(Camera.CameraInfo.CAMERA_FACING_FRONT))
        front.onOrientationChanged(100)
        // The expected 180 fits the tilt of 100 snapped to 90 and subtracted from the front
        // sensor's 270.
        assertEquals(180, front.orientation)
        // ORIENTATION_UNKNOWN, reported when the device lies flat, must leave the last value in
        // place.
        front.onOrientationChanged(OrientationEventListener.ORIENTATION_UNKNOWN)
        assertEquals(180, front.orientation)

        val back = CameraOrientationListener(app, CameraHelper(Camera.CameraInfo.CAMERA_FACING_BACK))
        back.onOrientationChanged(350)
        // The expected 90 fits the tilt of 350 snapped to 0 and added to the back sensor's 90.
        assertEquals(90, back.orientation)
    }
}

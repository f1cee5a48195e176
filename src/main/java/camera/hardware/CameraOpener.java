/*
 * Picks a camera index for the legacy android.hardware.Camera API and opens it. A negative request
 * means "first back-facing camera", and openCamera returns null whenever findCameraId yields -1.
 */
package camera.hardware;

import android.hardware.Camera;
import android.util.Log;

/**
 * 和相机打开有关
 */
public final class CameraOpener {

    private CameraOpener() {
    }

    /**
     * Returns -1 when there are no cameras or an explicit id is out of range. For example, with a
     * front camera at 0 and a back camera at 1, a request of -1 gives 1 and a request of 5 gives
     * -1.
     */
    public static int findCameraId(int cameraId) {
        int numCameras = Camera.getNumberOfCameras();
        if (numCameras == 0) {
            Log.w("OpenCameraInterface", "No cameras!");
            return -1;
        }

        boolean explicitRequest = cameraId >= 0;

        if (!explicitRequest) {
            int index = 0;
            // 未指定时选第一个后置摄像头
            while (index < numCameras) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(index, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    break;
                }
                index++;
            }

            // If no camera faces back, the loop leaves index equal to numCameras, and the check
            // below turns that into camera 0.
            cameraId = index;
        }
        if (cameraId < numCameras) {
            return cameraId;
        } else {
            if (explicitRequest) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    public static Camera openCamera(int cameraId) {
        int index = findCameraId(cameraId);
        return index == -1 ? null : Camera.open(index);
    }

}

// Stand-in for the face SDK's Camera1 helper (com.didichuxing.dfbasesdk, the maker's, not served
// by any registry): it names the camera a page works with, the first camera of the asked facing
// (the first camera of all when there is none of that facing).
package com.didichuxing.dfbasesdk.camera;

import android.hardware.Camera;

public class CameraHelper {
    private final int cameraId;

    public CameraHelper(int facing) {
        int found = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = Camera.getNumberOfCameras() - 1; id >= 0; id--) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                found = id;
            }
        }
        cameraId = found;
    }

    public int getCameraId() {
        return cameraId;
    }
}

/*
 * Stand-in for the face SDK's camera permission reader (dfbasesdk.utils, absent): whether the
 * application holds the camera permission, and whether it was asked for (a permission that is
 * held was asked for).
 */
package com.didichuxing.dfbasesdk.utils;

import android.Manifest;
import android.app.ActivityThread;
import android.app.Application;
import android.content.pm.PackageManager;

public final class CameraPermissionUtils {
    private CameraPermissionUtils() {
    }

    public static boolean isPermissionGranted() {
        Application app = ActivityThread.currentApplication();
        return app != null && app.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isPermissionRequested() {
        return isPermissionGranted();
    }
}

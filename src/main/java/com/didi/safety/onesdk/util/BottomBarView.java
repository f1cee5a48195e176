/*
 * Device checks for the capture page's camera layout: a fold device is one that reports a hinge
 * angle sensor.
 */
package com.didi.safety.onesdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class BottomBarView {
    private BottomBarView() {
    }

    public static boolean isFoldDevice(Context context) {
        return context != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE);
    }
}

/*
 * Stand-in for the device-integrity library's device (root, tampering) check (com.safety.device;
 * not served by any registry, native). No check can run in this build, so nothing is vouched for:
 * check answers 1, "flagged".
 */
package com.safety.device.check.api;

import android.content.Context;

public final class DeviceCheck {
    private DeviceCheck() {
    }

    public static int check(Context context) {
        return 1;
    }
}

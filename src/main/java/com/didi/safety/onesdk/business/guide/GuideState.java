/*
 * The state a guide page is shown in: whether the camera may be used (the permission the capture
 * needs was granted).
 */
package com.didi.safety.onesdk.business.guide;

public class GuideState {
    public final boolean cameraGranted;

    public GuideState(boolean cameraGranted) {
        this.cameraGranted = cameraGranted;
    }
}

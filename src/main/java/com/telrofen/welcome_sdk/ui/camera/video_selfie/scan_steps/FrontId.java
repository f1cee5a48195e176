/*
 * The front-of-ID step of the video selfie. ScanError is why a front-side capture was refused: no
 * ID in the frame, the wrong side shown, the ID too small, or a poor picture.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps;

final class FrontId {
    private FrontId() {
    }

    enum ScanError {
        NO_ID_DETECTED,
        WRONG_ID_SIDE,
        ID_TOO_SMALL,
        LOW_IMAGE_QUALITY
    }
}

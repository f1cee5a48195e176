/*
 * The taps of a capture page's view, handed to its controller.
 */
package com.didi.safety.onesdk.business.detect;

public interface DetectCallback2 {
    void onCloseClick();

    void onTitleRightClick();

    void onVolumeClick();

    void onTorchClick();

    void onDetectRectClick();

    void onRequireCloseClick();

    void onBigImageClick();

    void onCloseBigImageClick();

    void onUploadClick();

    void onRecaptureClick();

    void onCameraControlClick();

    /** The face page's back arrow: the close tap. */
    default void onBackClick() {
        onCloseClick();
    }

    /** The face page's voice switch: the volume tap. */
    default void onVoiceClick() {
        onVolumeClick();
    }
}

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
}

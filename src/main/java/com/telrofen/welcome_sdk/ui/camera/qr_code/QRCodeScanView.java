/*
 * Screen callbacks, beyond those of PreviewHost, to toggle loading and the camera and to show a
 * QRScanState.
 */
package com.telrofen.welcome_sdk.ui.camera.qr_code;

import com.telrofen.welcome_sdk.ui.camera.PreviewHost;

public interface QRCodeScanView extends PreviewHost {
    void showLoading(boolean show);
    void setCameraEnabled(boolean enabled);
    void showScanState(QRScanState state);
}

/*
 * Holds a QRCodeScanView fixed at construction and returns that same instance from its
 * package-private getter.
 */
package com.telrofen.welcome_sdk.ui.camera.qr_code;

public class QrScanViewModule {
    private final QRCodeScanView view;

    public QrScanViewModule(QRCodeScanView view) {
        this.view = view;
    }

    QRCodeScanView getView() {
        return view;
    }
}

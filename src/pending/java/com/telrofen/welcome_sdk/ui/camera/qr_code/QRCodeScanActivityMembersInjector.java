/*
 * Single-method contract for writing dependencies into a QRCodeScanActivity, implemented by
 * QRCodeScanActivityComponent.
 */
package com.telrofen.welcome_sdk.ui.camera.qr_code;

public interface QRCodeScanActivityMembersInjector {
    void injectMembers(QRCodeScanActivity qRCodeScanActivity);
}

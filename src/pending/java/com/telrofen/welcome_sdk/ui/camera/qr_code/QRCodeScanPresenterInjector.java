/*
 * Writes a presenter into a QRCodeScanActivity's presenter field. The component calls the static
 * injectPresenter, and the constructor only stores a provider.
 */
package com.telrofen.welcome_sdk.ui.camera.qr_code;

public final class QRCodeScanPresenterInjector {
    private static int sequence = 0, nextSequence = 1;
    private final yz.Provider<QrScanPresenter> presenterProvider;

    public QRCodeScanPresenterInjector(yz.Provider<QrScanPresenter> provider) {
        this.presenterProvider = provider;
    }

    /**
     * Overwrites any presenter already set. The counters are static and shared by every caller.
     */
    public static void injectPresenter(QRCodeScanActivity instance, QrScanPresenter presenter) {
        nextSequence = ((sequence + 83) % 128);
        instance.presenter = presenter;
        sequence = ((nextSequence + 63) % 128);
    }
}

/*
 * Supplies the QRCodeScanView held by a QrScanViewModule through the javax.inject Provider
 * interface. Both get and getView route through the static provideView, which passes the module's
 * view through c_2.e before returning it.
 */
package com.telrofen.welcome_sdk.ui.camera.qr_code;

import dagger.internal.Preconditions;
import dagger.internal.c_2;
import javax.inject.Provider;

public final class QrScanViewFactory implements Provider {
    private final QrScanViewModule module;

    public QrScanViewFactory(QrScanViewModule moduleInstance) {
        this.module = moduleInstance;
    }

    public final QRCodeScanView getView() {
        return provideView(module);
    }

    @Override
    public final Object get() {
        return getView();
    }


    public static QRCodeScanView provideView(QrScanViewModule instance) {
        return c_2.e(instance.getView());
    }
}

/*
 * Builds the injector that gives a QRCodeScanActivity its presenter. Callers set a
 * QrScanViewModule and a WelcomeComponent on the Builder, then call build(). injectMembers creates
 * a fresh QrScanPresenter from the component's repository and barcode detector, plus a view made
 * from the module, and stores it in the activity's presenter field. The sequence counters are
 * static, so every instance and every call shares them.
 */
package com.telrofen.welcome_sdk.ui.camera.qr_code;

import com.telrofen.welcome_sdk.commons.components.WelcomeComponent;

import dagger.internal.Preconditions;
import dagger.internal.c_2;

public final class QRCodeScanActivityComponent implements QRCodeScanActivityMembersInjector {
    // Control-flow counters; with these starting values the guarded branches never run.
    private static int sequence = 0, nextSequence = 1;
    private final QRCodeScanActivityComponent selfRef = this;
    private final WelcomeComponent components;
    private final QrScanViewModule module;
    /**
     * Each call returns a new, empty Builder, so nothing set on one builder carries over to
     * another.
     */
    public static QRCodeScanActivityComponent.Builder builder() {
        QRCodeScanActivityComponent.Builder builder = new QRCodeScanActivityComponent.Builder();
        nextSequence = (sequence + 35) % 128;
        return builder;
    }

    /**
     * Delegates the field write to QRCodeScanPresenterInjector and returns the same activity it
     * was given.
     */
    private QRCodeScanActivity injectActivity(QRCodeScanActivity qRCodeScanActivity) {
        nextSequence = (sequence + 27) % 128;
        if ((sequence + 27) % 2 == 0) {

            com.telrofen.welcome_sdk.ui.camera.qr_code.QRCodeScanPresenterInjector.injectPresenter(qRCodeScanActivity, this.providePresenter());
            throw null;
        }
        com.telrofen.welcome_sdk.ui.camera.qr_code.QRCodeScanPresenterInjector.injectPresenter(qRCodeScanActivity, this.providePresenter());

        return qRCodeScanActivity;
    }

    /**
     * Builds a new presenter on each call, so injecting the same activity twice replaces the
     * earlier presenter instead of sharing it.
     */
    private QrScanPresenter providePresenter() {
        QrScanPresenter presenter = new QrScanPresenter(c_2.d(components.getWelcomeRepository()), c_2.d(components.getBarcodeDetector()), com.telrofen.welcome_sdk.ui.camera.qr_code.QrScanViewFactory.provideView(this.module));
        sequence = (nextSequence + 23) % 128;
        return presenter;
    }

    @Override
    public final void injectMembers(QRCodeScanActivity qRCodeScanActivity) {
        // parity is taken from the static sequence before injection. injectActivity then moves
        // sequence on through providePresenter.
        int next = sequence + 59;
        nextSequence = next % 128;
        int parity = next % 2;
        this.injectActivity(qRCodeScanActivity);
        if (parity == 0) {
            throw null;
        }
    }

    private QRCodeScanActivityComponent(QrScanViewModule module, WelcomeComponent component) {
        this.components = component;
        this.module = module;
    }

    /**
     * Collects the two inputs. Each setter returns this, so calls can be chained in either order
     * before build.
     */
    public static final class Builder {
        private static int sequence = 0, nextSequence = 1;
        private Builder() {
        }

        private QrScanViewModule module;
        private WelcomeComponent component;

        public final QRCodeScanActivityMembersInjector build() {
            // The module is checked first, so when both inputs are missing the failure names
            // QrScanViewModule.
            Preconditions.checkBuilderRequirement(this.module, QrScanViewModule.class);
            Preconditions.checkBuilderRequirement(this.component, WelcomeComponent.class);
            QRCodeScanActivityComponent component = new QRCodeScanActivityComponent(this.module, this.component);
            nextSequence = ((sequence + 71) % 128);
            if ((sequence + 71) % 2 == 0) {
                throw null;
            }
            return component;
        }

        public final Builder component(WelcomeComponent component) {
            nextSequence = ((sequence + 53) % 128);
            if ((sequence + 53) % 2 == 0) {
                this.component = c_2.b(component);
                throw null;
            }
            this.component = c_2.b(component);
            return this;
        }

        public final Builder module(QrScanViewModule qrScanViewModule) {
            nextSequence = ((sequence + 17) % 128);
            if ((sequence + 17) % 2 == 0) {
                this.module = c_2.b(qrScanViewModule);
                int unused = 24 / 0;
            }else {
                this.module = c_2.b(qrScanViewModule);
            }
            return this;
        }
    }

}

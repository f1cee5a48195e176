/*
 * Assigns a ValidationPresenter to a BaseValidationActivity's presenter field through the static
 * injectPresenter; the constructor stores a presenter Provider.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import javax.inject.Provider;

public final class PresenterInjector {
    // Counters for the opaque branch checks below.
    private static int flowState;
    private static int flowSeed = 1;

    private final Provider<ValidationPresenter> presenterProvider;

    public PresenterInjector(Provider<ValidationPresenter> provider) {
        this.presenterProvider = provider;
    }

    public static void injectPresenter(BaseValidationActivity t, ValidationPresenter presenter) {
        // On the first call, flowState becomes (1 + 47) % 128 = 48 and flowSeed becomes 85.
        // Because 85 is odd, the method returns after the assignment.
        int i = flowState = (flowSeed + 47) % 128;
        t.presenter = presenter;
        int i2 = i + 37;
        flowSeed = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
    }
}

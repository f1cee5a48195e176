/*
 * Sets a ReferredToExecutiveActivity's presenter field to an IdValidationPresenter2 through the
 * static injectResult. The constructor only stores a provider of that type.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation;

import javax.inject.Provider;

public final class ReferredToExecutiveActivityMembersInjector {

    private static int nextSequence = 1;

    private static int lastSequence;

    private final Provider<IdValidationPresenter2> presenterProvider;

    public ReferredToExecutiveActivityMembersInjector(Provider<IdValidationPresenter2> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static void injectResult(ReferredToExecutiveActivity instance, IdValidationPresenter2 presenter) {
        int sequence = nextSequence;
        int i = sequence + 73;
        lastSequence = i % 128;
        int parity = i % 2;
        // The field is assigned before the parity test, so it is set even when that branch runs.
        instance.presenter = presenter;
        if (parity != 0) {
            int fault = 38 / 0;
        }
        sequence += 95;
        lastSequence = sequence % 128;
    }

}

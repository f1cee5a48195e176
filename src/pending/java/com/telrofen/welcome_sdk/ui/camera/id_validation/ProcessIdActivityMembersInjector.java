/*
 * Sets the presenter field of a ProcessIdActivity through the static injectPresenter. That method
 * reads the shared lastSequence and rewrites nextSequence modulo 128.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation;

import javax.inject.Provider;

public final class ProcessIdActivityMembersInjector {

    private static int nextSequence = 1;

    private static int lastSequence;

    private final Provider<ProcessIdPresenter> presenterProvider;

    public ProcessIdActivityMembersInjector(Provider<ProcessIdPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static void injectPresenter(ProcessIdActivity instance, ProcessIdPresenter presenter) {
        int sequence = lastSequence;
        int next = sequence + 35;
        nextSequence = next % 128;
        int parity = next % 2;
        // The assignment runs before the parity check, so the field is set whatever that check
        // decides.
        instance.presenter = presenter;
        if (parity == 0) {
            throw null;
        }
        sequence += 33;
        nextSequence = sequence % 128;
        if (sequence % 2 == 0) {
            throw null;
        }
    }

}

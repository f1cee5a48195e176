/*
 * Supplies a ProcessIdView taken from a ProcessIdViewRef module. The call path runs from get() to
 * createValidation() to the static provideValidation().
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation;

import dagger.internal.Preconditions;
import dagger.internal.c_2;
import javax.inject.Provider;

public final class ValidationFactory implements Provider {

    /**
     * nextSequence and lastSequence are shared by all instances, and each write takes the value
     * modulo 128, so both stay within 0..127.
     */
    private static int nextSequence = 1;

    private static int lastSequence;

    private final ProcessIdViewRef module;

    public ValidationFactory(ProcessIdViewRef module) {
        this.module = module;
    }

    public static ProcessIdView provideValidation(ProcessIdViewRef instance) {
        int i = nextSequence + 71;
        lastSequence = i % 128;
        int parity = i % 2;
        // The view comes from the module's getView() and is passed through c_2.e before being
        // returned.
        ProcessIdView obj = c_2.e(instance.getView());
        if (parity != 0) {
            throw null;
        }
        lastSequence = (nextSequence + 31) % 128;
        return obj;
    }

    public final ProcessIdView createValidation() {
        nextSequence = (lastSequence + 79) % 128;
        // The module is queried through the static method, so a caller holding only the module can
        // get the same view without a factory.
        ProcessIdView apply = provideValidation(this.module);
        int i = lastSequence + 17;
        nextSequence = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return apply;
    }

    @Override
    public final Object get() {
        int i = lastSequence + 123;
        nextSequence = i % 128;
        if ((i % 2) == 0) {
            createValidation();
            throw null;
        }
        return createValidation();
    }
}

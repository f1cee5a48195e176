/*
 * Supplies the ProcessIdTypeListener that an IdValidationCoordinator module returns from
 * getRouter(). get() calls createResult(), which calls the static provideResult(), and all three
 * rewrite the shared counters modulo 128.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation;

import dagger.internal.Preconditions;
import dagger.internal.c_2;
import javax.inject.Provider;

public final class ResultFactory implements Provider {

    /**
     * Shared across instances and rewritten on each call, so factories running at the same time
     * change each other's sequence values.
     */
    private static int nextSequence = 1;

    private static int lastSequence;

    private final IdValidationCoordinator module;

    public ResultFactory(IdValidationCoordinator module) {
        this.module = module;
    }

    public static ProcessIdTypeListener provideResult(IdValidationCoordinator instance) {
        int i = lastSequence + 65;
        nextSequence = i % 128;
        int parity = i % 2;
        // The router is passed through c_2.e, and that result is returned as the listener.
        ProcessIdTypeListener obj = c_2.e(instance.getRouter());
        if (parity == 0) {
            throw null;
        }
        return obj;
    }

    public final ProcessIdTypeListener createResult() {
        lastSequence = (nextSequence + 3) % 128;
        ProcessIdTypeListener apply = provideResult(this.module);
        int i = nextSequence + 3;
        lastSequence = i % 128;
        if (i % 2 != 0) {
            int fault = 0 / 0;
        }
        return apply;
    }

    @Override
    public final Object get() {
        ProcessIdTypeListener obj;
        // createResult is called on both branches, so each get() asks the module for the router
        // exactly once.
        int i = lastSequence + 81;
        nextSequence = i % 128;
        if (i % 2 == 0) {
            obj = createResult();
            int fault = 59 / 0;
        } else {
            obj = createResult();
        }
        int next = nextSequence + 49;
        lastSequence = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return obj;
    }
}

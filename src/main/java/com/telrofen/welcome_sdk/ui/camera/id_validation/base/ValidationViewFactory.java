/*
 * Supplies the ValidationView stored in a ValidationViewModule. get() returns provideView(), which
 * calls the static provideViewFromModule(); that method reads the module's view and passes it
 * through c_2.e before returning it. The static form lets callers get the view from a module
 * without a factory instance.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import dagger.internal.Preconditions;
import dagger.internal.c_2;

import javax.inject.Provider;

public final class ValidationViewFactory implements Provider {
    // Counters for the opaque branch checks below.
    private static int flowState;
    private static int flowSeed = 1;
    private final ValidationViewModule module;

    public ValidationViewFactory(ValidationViewModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        // flowSeed is never reassigned in this class, so i is 1 + 57 = 58, which is even, and
        // get() returns the view; the same holds for the sums 110 and 48 in the methods below.
        int i = flowSeed + 57;
        flowState = i % 128;
        if (i % 2 != 0) {
            provideView();
            throw null;
        }
        return provideView();
    }

    public final ValidationView provideView() {
        int i = flowSeed + 109;
        flowState = i % 128;
        if (i % 2 != 0) {
            provideViewFromModule(this.module);
            throw null;
        }
        return provideViewFromModule(this.module);
    }

    public static ValidationView provideViewFromModule(ValidationViewModule validationViewModule) {
        int i = flowSeed + 47;
        flowState = i % 128;
        int i2 = i % 2;
        ValidationView view = c_2.e(validationViewModule.getView());
        if (i2 != 0) {
            int i3 = 77 / 0;
        }
        return view;
    }
}

/*
 * Supplies the GovernmentValidationView that a presenter is built with, taking it from the
 * module's getView(). The static providePresenter is what GovernmentValidationComponent calls.
 * createPresenter and the Provider get() wrap it for the module given to the constructor. Going
 * by the code, every method returns the view and none returns a GovernmentValidationPresenter.
 */
package com.telrofen.welcome_sdk.ui.government_validation;

import dagger.internal.Preconditions;
import dagger.internal.c_2;
import javax.inject.Provider;

public final class GovernmentValidationPresenterFactory implements Provider {
    // Counters stepped on every call; some parity branches throw.
    private static int flowCounter = 0;
    private static int flowState = 1;
    private final GovernmentValidationHost module;

    public GovernmentValidationPresenterFactory(GovernmentValidationHost module) {
        this.module = module;
    }

    /**
     * The view goes through Preconditions.e before being returned; flowCounter is written twice
     * from the same flowState, so only the second value remains.
     */
    public static GovernmentValidationView providePresenter(GovernmentValidationHost module) {
        flowCounter = (flowState + 53) % 128;
        GovernmentValidationView view = c_2.e(module.getView());
        flowCounter = (flowState + 115) % 128;
        return view;
    }

    public final GovernmentValidationView createPresenter() {
        int next = flowCounter + 63;
        flowState = next % 128;
        if(next % 2 == 0) {
            providePresenter(this.module);
            throw null;
        } else {
            return providePresenter(this.module);
        }
    }

    @Override
    public final Object get() {
        int next = flowState + 125;
        flowCounter = next % 128;
        if(next % 2 != 0) {
            this.createPresenter();
            throw null;
        } else {
            GovernmentValidationView view = this.createPresenter();
            int after = flowState + 77;
            flowCounter = after % 128;
            if(after % 2 != 0) {
                throw null;
            }

            return view;
        }
    }
}

/*
 * Supplies the MachineLearningConsentView that a consent presenter is built with, reading it from
 * ConsentViewProvider.getView() and passing it through Preconditions.e.
 * MachineLearningConsentComponent uses the static providePresenter; createPresenter and the
 * Provider get() call it with the provider held by this instance. Every method returns the view,
 * not a presenter.
 */
package com.telrofen.welcome_sdk.ui.ml_consent;

import dagger.internal.Preconditions;
import dagger.internal.c_2;
import javax.inject.Provider;

public final class MachineLearningConsentPresenterFactory implements Provider {
    // Counters stepped on every call; some parity branches throw.
    private static int flowCounter = 0;
    private static int flowState = 1;
    private final ConsentViewProvider presenter;

    public MachineLearningConsentPresenterFactory(ConsentViewProvider presenter) {
        this.presenter = presenter;
    }

    /**
     * getView() is called and checked before the parity of flowCounter + 35 is tested, so the
     * provider is always queried first.
     */
    public static MachineLearningConsentView providePresenter(ConsentViewProvider provider) {
        flowState = (flowCounter + 37) % 128;
        MachineLearningConsentView view = c_2.e(provider.getView());
        int next = flowCounter + 35;
        flowState = next % 128;
        if(next % 2 == 0) {
            throw null;
        }

        return view;
    }

    public final MachineLearningConsentView createPresenter() {
        flowCounter = (flowState + 61) % 128;
        MachineLearningConsentView view = providePresenter(this.presenter);
        int next = flowState + 35;
        flowCounter = next % 128;
        if(next % 2 != 0) {
            throw null;
        }

        return view;
    }

    @Override
    public final Object get() {
        int next = flowState + 115;
        flowCounter = next % 128;
        if(next % 2 != 0) {
            this.createPresenter();
            throw null;
        } else {
            return this.createPresenter();
        }
    }
}

/*
 * Assigns an already built presenter straight to a GovernmentValidationActivity's presenter field;
 * GovernmentValidationComponent calls the static method during inject, while instances only keep a
 * Provider of presenters.
 */
package com.telrofen.welcome_sdk.ui.government_validation;

import javax.inject.Provider;

public final class GovernmentValidationMembersInjector {
    // Counters stepped on every call; some parity branches throw.
    private static int flowCounter = 0;
    private static int flowState = 1;
    private final Provider<GovernmentValidationPresenter> provider;

    public GovernmentValidationMembersInjector(Provider<GovernmentValidationPresenter> provider) {
        this.provider = provider;
    }

    /**
     * Both counter writes start from one snapshot of flowState, and the activity field is set
     * before the parity test.
     */
    public static void injectPresenter(GovernmentValidationActivity activity, GovernmentValidationPresenter presenter) {
        int state = flowState;
        flowCounter = (state + 11) % 128;
        activity.presenter = presenter;
        int next = state + 37;
        flowCounter = next % 128;
        if(next % 2 != 0) {
            throw null;
        }

    }
}

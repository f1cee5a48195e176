/*
 * Assigns a presenter to a MachineLearningConsentActivity's consentController field;
 * MachineLearningConsentComponent calls the static injectPresenter with a newly created presenter
 * for each inject.
 */
package com.telrofen.welcome_sdk.ui.ml_consent;

import javax.inject.Provider;

public final class MachineLearningConsentMembersInjector {
    // Counters stepped on every call; some parity branches throw.
    private static int flowCounter = 0;
    private static int flowState = 1;
    private final Provider<MachineLearningConsentPresenter> provider;

    public MachineLearningConsentMembersInjector(Provider<MachineLearningConsentPresenter> provider) {
        this.provider = provider;
    }

    /**
     * The field is written before the parity test on flowState + 47, so the activity keeps the
     * presenter even when the call does not return normally.
     */
    public static void injectPresenter(MachineLearningConsentActivity activity, MachineLearningConsentPresenter presenter) {
        flowState = (flowCounter + 57) % 128;
        activity.consentController = presenter;
        int next = flowState + 47;
        flowCounter = next % 128;
        if(next % 2 != 0) {
            int fault = 14 / 0;
        }

    }
}

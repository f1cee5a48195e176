/*
 * Writes a PhoneNumberPresenter into PhoneNumberActivity's presenter field. The component calls
 * the static injectPresenter directly with a presenter it has just built.
 */
package com.telrofen.welcome_sdk.ui.phone_number;

import javax.inject.Provider;

public final class PhoneNumberActivityMembersInjector {
    private static int sequenceA;
    private final Provider<PhoneNumberPresenter> presenterProvider;
    private static int sequenceB = 1;

    public PhoneNumberActivityMembersInjector(Provider<PhoneNumberPresenter> presenterProviderParam) {
        this.presenterProvider = presenterProviderParam;
    }

    public static void injectPresenter(PhoneNumberActivity paramPhoneNumberActivity, PhoneNumberPresenter paramPhoneNumberPresenter) {
        sequenceB = (sequenceA + 83) % 128;
        // This is a direct field write, so the field must be visible within the package. It
        // replaces any presenter already there.
        paramPhoneNumberActivity.presenter = paramPhoneNumberPresenter;
        sequenceA = (sequenceB + 95) % 128;
        if ((sequenceA % 2 != 0)) {
            throw null;
        }
    }
}

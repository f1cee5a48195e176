/*
 * Writes a PhoneNumberUtil into a PhoneNumberPresenter's field after construction. Both the
 * component and PhoneNumberPresenterProvider call the static injectPhoneNumberUtil directly,
 * passing a presenter they have just created.
 */
package com.telrofen.welcome_sdk.ui.phone_number;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import javax.inject.Provider;

public final class PhoneNumberPresenterMembersInjector {
    private final Provider<PhoneNumberUtil> phoneNumberUtilProvider;
    private static int sequenceB = 1;
    private static int sequenceA;

    public PhoneNumberPresenterMembersInjector(Provider<PhoneNumberUtil> paramProvider) {
        this.phoneNumberUtilProvider = paramProvider;
    }

    public static void injectPhoneNumberUtil(PhoneNumberPresenter paramPhoneNumberPresenter, PhoneNumberUtil paramPhoneNumberUtil) {
        sequenceA = (sequenceB + 5) % 128;
        // This is a direct write to a package-visible field. It replaces any earlier value, so
        // injecting twice keeps only the last PhoneNumberUtil.
        paramPhoneNumberPresenter.phoneNumberUtil = paramPhoneNumberUtil;
        sequenceB = (sequenceA + 51) % 128;
        if (sequenceB % 2 == 0) {
            throw null;
        }
    }
}

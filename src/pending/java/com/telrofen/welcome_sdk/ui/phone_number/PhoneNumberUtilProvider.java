/*
 * Supplies the PhoneNumberUtil that PhoneNumberUtilHolder exposes. get delegates to
 * createPhoneNumberUtil, which calls the static providePhoneNumberUtil with the stored module, and
 * the component calls that static method directly with its own module. The holder is asked on
 * every call, so whether callers share one instance depends on the holder.
 */
package com.telrofen.welcome_sdk.ui.phone_number;

import dagger.internal.Preconditions;
import dagger.internal.c_2;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import javax.inject.Provider;

public final class PhoneNumberUtilProvider implements Provider {
    private static int sequenceB;
    private final PhoneNumberUtilHolder phoneNumberModule;
    private static int sequenceA = 1;

    public PhoneNumberUtilProvider(PhoneNumberUtilHolder phoneNumberModuleParam) {
        this.phoneNumberModule = phoneNumberModuleParam;
    }

    public static PhoneNumberUtil providePhoneNumberUtil(PhoneNumberUtilHolder paramPhoneNumberUtilHolder) {
        sequenceA = (sequenceB + 85) % 128;
        boolean bool = (sequenceA % 2 == 0);
        // Callers never receive null: a null from the holder makes checkNotNullFromProvides throw
        // NullPointerException.
        PhoneNumberUtil phoneNumberUtil = c_2.e(paramPhoneNumberUtilHolder.getPhoneNumberUtil());
        if (bool) {
            int i = 88 / 0;
        }
        return phoneNumberUtil;
    }

    public final PhoneNumberUtil createPhoneNumberUtil() {
        sequenceB = (sequenceA + 11) % 128;
        PhoneNumberUtil phoneNumberUtil = providePhoneNumberUtil(this.phoneNumberModule);
        sequenceA = (sequenceB + 109) % 128;
        return phoneNumberUtil;
    }

    @Override
    public final Object get() {
        sequenceA = (sequenceB + 11) % 128;
        PhoneNumberUtil phoneNumberUtil = createPhoneNumberUtil();
        sequenceB = (sequenceA + 17) % 128;
        if ((sequenceB % 2 != 0)) {
            throw null;
        }
        return phoneNumberUtil;
    }
}

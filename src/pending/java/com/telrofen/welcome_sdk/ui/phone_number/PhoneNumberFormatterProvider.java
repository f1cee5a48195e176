/*
 * Supplies the PhoneNumberScreen returned by the holder's getView, not a separate formatter
 * object. get delegates to createFormatter, which calls the static provideFormatter with the
 * stored module, and the component calls provideFormatter directly. The holder is queried on every
 * call.
 */
package com.telrofen.welcome_sdk.ui.phone_number;

import dagger.internal.Preconditions;
import dagger.internal.c_2;

import javax.inject.Provider;

public final class PhoneNumberFormatterProvider implements Provider {
    private static int sequenceA;
    private final PhoneNumberUtilHolder phoneNumberModule;
    private static int sequenceB = 1;

    public PhoneNumberFormatterProvider(PhoneNumberUtilHolder phoneNumberParam) {
        this.phoneNumberModule = phoneNumberParam;
    }

    public static PhoneNumberScreen provideFormatter(PhoneNumberUtilHolder phoneNumberParam) {
        sequenceA = (sequenceB + 91) % 128;
        boolean bool = (sequenceA % 2 != 0);
        // A null view from the holder makes checkNotNullFromProvides throw, so presenters are
        // never built with a missing screen.
        PhoneNumberScreen view = c_2.e(phoneNumberParam.getView());
        if (bool) {
            int i = 62 / 0;
        }
        sequenceB = (sequenceA + 25) % 128;
        return view;
    }

    public final PhoneNumberScreen createFormatter() {
        sequenceB = (sequenceA + 73) % 128;
        if (sequenceB % 2 == 0) {
            PhoneNumberScreen view = provideFormatter(this.phoneNumberModule);
            int i = 65 / 0;
            return view;
        }
        return provideFormatter(this.phoneNumberModule);
    }

    @Override
    public final Object get() {
        sequenceA = (sequenceB + 103) % 128;
        if (sequenceA % 2 != 0) {
            createFormatter();
            throw null;
        }

        PhoneNumberScreen formatter = createFormatter();
        sequenceA = (sequenceB + 97) % 128;
        return formatter;
    }
}

/*
 * Builds a new PhoneNumberPresenter on each get. It pulls a ScanSession repository and a
 * PhoneNumberScreen from their providers, constructs the presenter, and then field-injects a
 * PhoneNumberUtil from a third provider. The static createPresenter handles only construction and
 * is shared with the component, which performs the same injection step itself.
 */
package com.telrofen.welcome_sdk.ui.phone_number;

import com.telrofen.welcome_sdk.data.ScanSession;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import javax.inject.Provider;

public final class PhoneNumberPresenterProvider implements Provider {
    private final Provider<PhoneNumberUtil> phoneNumberUtilProvider;
    private final Provider<ScanSession> repositoryProvider;
    private final Provider<PhoneNumberScreen> formatterProvider;

    private static int sequenceA;
    private static int sequenceB = 1;

    /**
     * The three providers are only stored here. None is queried until a presenter is requested.
     */
    public PhoneNumberPresenterProvider(Provider<ScanSession> repositoryParam, Provider<PhoneNumberScreen> formatterParam, Provider<PhoneNumberUtil> phoneNumberUtilParam) {
        this.repositoryProvider = repositoryParam;
        this.formatterProvider = formatterParam;
        this.phoneNumberUtilProvider = phoneNumberUtilParam;
    }

    public static PhoneNumberPresenter createPresenter(ScanSession repositoryParam, PhoneNumberScreen phoneNumberScreenParam) {
        // The constructor takes only the repository and the screen. The PhoneNumberUtil field is
        // not set by this step and must be injected afterwards.
        PhoneNumberPresenter phoneNumberPresenter = new PhoneNumberPresenter(repositoryParam, phoneNumberScreenParam);
        sequenceB = (sequenceA + 65) % 128;
        if (!(sequenceB % 2 == 0)) {
            return phoneNumberPresenter;
        }
        throw null;
    }

    public final PhoneNumberPresenter providePresenter() {
        sequenceA = (sequenceB + 105) % 128;
        // Java evaluates arguments left to right, so the repository provider is queried before the
        // screen provider.
        PhoneNumberPresenter createPresenter = createPresenter(this.repositoryProvider.get(), this.formatterProvider.get());
        // Injection follows construction because PhoneNumberUtil is not a constructor argument.
        PhoneNumberPresenterMembersInjector.injectPhoneNumberUtil(createPresenter, this.phoneNumberUtilProvider.get());
        sequenceB = (sequenceA + 25) % 128;
        if ((sequenceB % 2 == 0)) {
            int i = 60 / 0;
        }
        return createPresenter;
    }

    @Override
    public final Object get() {
        sequenceA = (sequenceB + 39) % 128;
        PhoneNumberPresenter presenter = providePresenter();
        sequenceA = (sequenceB + 71) % 128;
        if ((sequenceA % 2 != 0)) {
            throw null;
        }
        return presenter;
    }
}

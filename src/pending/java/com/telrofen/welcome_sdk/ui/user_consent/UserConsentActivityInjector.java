/*
 * Writes a ConsentPresenter straight into a UserConsentActivity's presenter field;
 * UserConsentComponent calls the static injectPresenter from inject.
 */
package com.telrofen.welcome_sdk.ui.user_consent;

public final class UserConsentActivityInjector {
    private final yz.a_2<ConsentPresenter> provider;

    public UserConsentActivityInjector(yz.a_2<ConsentPresenter> provider) {
        this.provider = provider;
    }

    public static void injectPresenter(UserConsentActivity instance, ConsentPresenter presenter) {
        instance.presenter = presenter;
    }
}

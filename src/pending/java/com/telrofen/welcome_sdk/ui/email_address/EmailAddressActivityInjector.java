/*
 * Writes a given EmailAddressPresenter into an EmailAddressActivity's presenter field;
 * DaggerEmailAddressComponent calls injectPresenter once per activity it injects.
 */
package com.telrofen.welcome_sdk.ui.email_address;

import javax.inject.Provider;

public final class EmailAddressActivityInjector {
    private final Provider<EmailAddressPresenter> presenterProvider;

    public EmailAddressActivityInjector(Provider<EmailAddressPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static void injectPresenter(EmailAddressActivity instance, EmailAddressPresenter presenter) {
        instance.presenter = presenter;
    }
}

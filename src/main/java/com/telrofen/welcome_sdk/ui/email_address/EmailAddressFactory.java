/*
 * Supplies the EmailAddressView returned by an EmailAddressScreen's getScreen; get and createView
 * delegate to the static provideView, which the component calls directly when building the
 * presenter.
 */
package com.telrofen.welcome_sdk.ui.email_address;

import dagger.internal.Preconditions;
import dagger.internal.c_2;
import javax.inject.Provider;

public final class EmailAddressFactory implements Provider {
    private final EmailAddressScreen module;

    public EmailAddressFactory(EmailAddressScreen module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return createView();
    }

    public static EmailAddressView provideView(EmailAddressScreen module) {
        return c_2.e(module.getScreen());
    }

    public EmailAddressView createView() {
        return provideView(module);
    }
}

/*
 * Lets callers fill a UserConsentActivity's presenter; UserConsentComponent implements it.
 */
package com.telrofen.welcome_sdk.ui.user_consent;

public interface UserConsentInjector {
    void inject(UserConsentActivity activity);
}

/*
 * Implemented by DaggerSignatureFormComponent to set the activity's presenter.
 */
package com.telrofen.welcome_sdk.ui.signature_form.base;

public interface SignatureFormInjector {
    void inject(BaseSignatureFormActivity target);
}

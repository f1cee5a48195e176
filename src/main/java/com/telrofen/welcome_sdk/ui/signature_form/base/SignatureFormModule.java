/*
 * Holds the screen's view so the injection component can hand it to the presenter.
 */
package com.telrofen.welcome_sdk.ui.signature_form.base;

public class SignatureFormModule {

    private final SignatureFormView view;

    public SignatureFormModule(SignatureFormView view) {
        this.view = view;
    }

    SignatureFormView provideView() {
        return view;
    }
}

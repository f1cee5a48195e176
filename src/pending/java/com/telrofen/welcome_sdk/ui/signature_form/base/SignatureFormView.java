package com.telrofen.welcome_sdk.ui.signature_form.base;

import mvp.MvpView;

public interface SignatureFormView extends MvpView {

    void onSignatureUpdated(boolean signatureDrawn);

    void onSignatureCleared();

}

package com.telrofen.welcome_sdk.ui.signature_form.base;

import com.telrofen.welcome_sdk.data.ScanSession;

import io.reactivex.disposables.a_2;

public class SignatureFormPresenter {

    private ScanSession repository;
    private SignatureFormView control;
    private a_2 disposables;

    public SignatureFormPresenter(ScanSession repository, SignatureFormView control) {
        this.repository = repository;
        this.control = control;
        this.disposables = new a_2();
    }

    public a_2 getDisposables() {
        return disposables;
    }

    public ScanSession getRepository() {
        return repository;
    }

    public void dispose() {
        disposables.d();
    }

    public void notifySignatureCleared() {
        control.onSignatureCleared();
    }

    public void notifySignatureUpdated(boolean signatureDrawn) {
        control.onSignatureUpdated(signatureDrawn);
    }

}

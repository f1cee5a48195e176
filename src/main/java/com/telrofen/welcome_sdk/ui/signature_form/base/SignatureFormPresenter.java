/*
 * Relays signature pad events to the screen and holds the session repository and a shared set of
 * RxJava subscriptions.
 */
package com.telrofen.welcome_sdk.ui.signature_form.base;

import com.telrofen.welcome_sdk.data.ScanSession;

import io.reactivex.disposables.CompositeDisposable;

public class SignatureFormPresenter {

    private ScanSession repository;
    private SignatureFormView control;
    private CompositeDisposable disposables;

    public SignatureFormPresenter(ScanSession repository, SignatureFormView control) {
        this.repository = repository;
        this.control = control;
        this.disposables = new CompositeDisposable();
    }

    public CompositeDisposable getDisposables() {
        return disposables;
    }

    public ScanSession getRepository() {
        return repository;
    }

    /**
     * Disposes every subscription added through getDisposables; under RxJava anything added
     * afterwards is disposed at once, so call this only when the screen is ending.
     */
    public void dispose() {
        disposables.dispose();
    }

    public void notifySignatureCleared() {
        control.onSignatureCleared();
    }

    public void notifySignatureUpdated(boolean signatureDrawn) {
        control.onSignatureUpdated(signatureDrawn);
    }

}

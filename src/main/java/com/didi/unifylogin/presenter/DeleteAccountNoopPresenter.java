/*
 * Provides a BaseCodePresenter whose deleteAccount does nothing, so triggering deletion sends no
 * request, shows no loading and changes no view state.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import app.view.AuthActionView;

public class DeleteAccountNoopPresenter extends
        BaseCodePresenter {


    public DeleteAccountNoopPresenter(@NonNull AuthActionView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void deleteAccount() {
        //NoopPresenter
    }

}

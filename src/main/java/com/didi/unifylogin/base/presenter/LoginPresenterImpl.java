/*
 * Concrete login presenter whose applyViewState feeds the view's current state back into the
 * inherited handleState, so the flow moves on to the next action.
 */
package com.didi.unifylogin.base.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import loginview.BasePresenter;

/**
 * LoginPresenter 逻辑具体实现
 */
public class LoginPresenterImpl<V extends BasePresenter> extends AbstractLoginPresenter<V> implements LoginPresenter {

    public LoginPresenterImpl(@NonNull V view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void applyViewState() {
        handleState(view.getCurrentState());
    }

}

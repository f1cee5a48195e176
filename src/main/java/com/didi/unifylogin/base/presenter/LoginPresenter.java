/*
 * Login presenter contract adding a hook that re-applies the view's state.
 */
package com.didi.unifylogin.base.presenter;

/**
 * Login business Presenter
 */

public interface LoginPresenter extends PresenterBase {
    void applyViewState();
}

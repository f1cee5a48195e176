/*
 * Contract shared by login presenters: initialize, record or request a scene, and dispatch a login
 * state.
 */
package com.didi.unifylogin.base.presenter;

import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.utils.LoginState;

/**
 * Login module Presenter base
 */

public interface PresenterBase {
    void onInit();

    void setScene(LoginScene scene);

    void showScene(LoginScene scene);

    void dispatchState(LoginState state);

}

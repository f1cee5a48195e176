/*
 * Moves a login page from its state to the next one: the page opens the target's page itself
 * (BaseInputContract.transform). A missing view or target does nothing.
 */
package com.didi.unifylogin.base.manager;

import com.didi.unifylogin.utils.LoginState;

import loginview.BaseInputContract;

public final class LoginStateDispatcher {
    private LoginStateDispatcher() {
    }

    public static void dispatch(LoginState from, LoginState to, BaseInputContract view) {
        if (view == null || to == null) {
            return;
        }
        view.transform(from, to);
    }
}

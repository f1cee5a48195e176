/*
 * Moves a login page from its state to the next one: the page opens the target's page itself
 * (BaseInputContract.transform). A missing view or target does nothing. The move runs from the
 * main thread's queue, after the dispatching presenter has returned: handleState marks the page to
 * close after the jump only once dispatchState is done, and the page reads that mark as it moves.
 */
package com.didi.unifylogin.base.manager;

import android.os.Handler;
import android.os.Looper;

import com.didi.unifylogin.utils.LoginState;

import loginview.BaseInputContract;

public final class LoginStateDispatcher {
    private LoginStateDispatcher() {
    }

    public static void dispatch(LoginState from, LoginState to, BaseInputContract view) {
        if (view == null || to == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> view.transform(from, to));
    }
}

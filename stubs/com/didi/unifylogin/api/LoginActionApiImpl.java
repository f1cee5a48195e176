/*
 * Part of the stand-in for the maker's OneLogin SDK (com.didi.unifylogin.api). Sign-out clears
 * LoginSession and tells the logout listeners; the app's sign-out (a, o) also runs the login SDK's
 * LogoutManager, which tells the login server and forgets the sign-in the login store keeps. Changing the phone
 * number opens the login pages' host (LoginHostActivity) at its first page (STATE_PRE_SET_CELL);
 * its callback hears of a changed number (onSuccess) or a page left (onCancel). The sign-in
 * flow opens the host at the phone page (STATE_INPUT_PHONE), whose pages talk to the login server
 * themselves; when it ends signed in (the login store holds the sign-in), the app's interceptor
 * runs the app's own login with the sign-in's ticket, and once that succeeds the app's login
 * listeners hear of the sign-in (onSuccess, with the host and the account's phone); changing the
 * e-mail opens it at the e-mail status page (STATE_PRE_SET_EMAIL), its callback not called;
 * changing the password opens it at the change-password page (STATE_VERIFY_OLD_PWD), whose
 * listener hears of a changed password (onStart) or a page left (onCancel); account deletion ends
 * at once as cancelled.
 */
package com.didi.unifylogin.api;

import android.content.Context;

import com.didi.unifylogin.base.view.LoginHostActivity;
import com.didi.unifylogin.externalfunction.LogoutManager;
import com.didi.unifylogin.listener.LoginListeners$LoginInterceptor;
import com.didi.unifylogin.utils.LoginState;

import app.login.callback.ActivityLoginCallback;
import app.login.callback.ActivityLoginListener;
import app.login.callback.LoginFlowCallback;
import app.login.callback.LoginFlowListener;
import app.login.callback.LoginRegistry;
import app.login.callback.LoginResultCallback;
import app.login.callback.LoginResultListener;
import store.LoginStore;

public class LoginActionApiImpl implements LoginActionApi {

    @Override
    public void a(Context context) {
        LoginSession.signOut();
        new LogoutManager(context, null).logout();
    }

    @Override
    public void c(Context context) {
        LoginHostActivity.start(context, LoginState.STATE_INPUT_PHONE, new LoginFlowListener() {
            @Override
            public void onStart(android.app.Activity activity) {
                LoginStore store = LoginStore.getInstance();
                if (!store.isLoggedIn()) {
                    return;
                }
                LoginResultCallback signedIn = new LoginResultCallback() {
                    @Override
                    public void onSuccess() {
                        for (LoginResultListener listener : LoginSession.loginListeners) {
                            listener.onSuccess(activity, store.getPhone());
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                    }
                };
                LoginListeners$LoginInterceptor interceptor = LoginRegistry.getLoginInterceptor();
                if (interceptor != null) {
                    interceptor.c(store.getTicket(), activity, signedIn);
                } else {
                    signedIn.onSuccess();
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void f(Context context, String reason) {
        LoginSession.signOut();
    }

    @Override
    public void g(Context context, LoginFlowListener listener) {
        LoginHostActivity.start(context, LoginState.STATE_VERIFY_OLD_PWD, listener);
    }

    @Override
    public void i(Context context, ActivityLoginListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void l(Context context, LoginFlowCallback callback) {
        LoginHostActivity.start(context, LoginState.STATE_PRE_SET_EMAIL);
    }

    @Override
    public void m(Context context, ActivityLoginCallback callback) {
        LoginHostActivity.start(context, LoginState.STATE_PRE_SET_CELL, callback == null ? null : new LoginFlowListener() {
            @Override
            public void onStart(android.app.Activity activity) {
                callback.onSuccess(activity);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });
    }

    @Override
    public void o(Context context, String reason) {
        LoginSession.signOut();
        new LogoutManager(context, reason).logout();
    }
}

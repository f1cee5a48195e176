/*
 * Stand-in for the login SDK's action API (com.didi.unifylogin.api, the maker's OneLogin SDK, not
 * served by any registry), written from its callers, who reach it through p_2.a():
 * GlobalLoginSdkService, Membership, NativeSignInController and JumpLoginProvider.
 */
package com.didi.unifylogin.api;

import android.content.Context;

import app.login.callback.ActivityLoginCallback;
import app.login.callback.ActivityLoginListener;
import app.login.callback.LoginFlowCallback;
import app.login.callback.LoginFlowListener;

public interface LoginActionApi {
    /** Signs out with no reason. */
    void a(Context context);

    /** Opens the sign-in flow. */
    void c(Context context);
    /** Opens the sign-in flow (the same as c). */
    default void startLogin(Context context) {
        c(context);
    }

    /** Signs out locally (the logout listeners hear of it). */
    void f(Context context, String reason);

    /** Changes the password. */
    void g(Context context, LoginFlowListener listener);

    /** Deletes the account. */
    void i(Context context, ActivityLoginListener listener);

    /** Changes the e-mail address. */
    void l(Context context, LoginFlowCallback callback);

    /** Changes the phone number. */
    void m(Context context, ActivityLoginCallback callback);

    /** Signs out with a reason such as changePwd. */
    void o(Context context, String reason);
}

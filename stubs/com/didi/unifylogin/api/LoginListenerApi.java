/*
 * Stand-in for the login SDK's listener API (com.didi.unifylogin.api, the maker's OneLogin SDK),
 * written from its callers, who reach it through p_2.d(): GlobalLoginSdkService registers its
 * result handler (b removes it, a adds it again), Membership adds a logout listener with d and
 * removes it with c.
 */
package com.didi.unifylogin.api;

import com.didi.unifylogin.listener.LoginListeners$LoginInterceptor;

import app.login.callback.LoginResultListener;
import app.login.callback.SimpleSuccessListener;
import app.login.callback.LoginStarter;
import app.login.callback.ToggleCheck;

public interface LoginListenerApi {
    void a(LoginResultListener listener);

    void b(LoginResultListener listener);

    void c(SimpleSuccessListener listener);

    void d(SimpleSuccessListener listener);

    /** Tells whether WhatsApp (code by WhatsApp) is there. */
    void e(ToggleCheck check);

    void f(LoginListeners$LoginInterceptor interceptor);
    /** Starts the face check the login flow asks for. */
    void g(LoginStarter starter);
}

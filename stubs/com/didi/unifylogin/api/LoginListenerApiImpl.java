/*
 * Part of the stand-in for the maker's OneLogin SDK (com.didi.unifylogin.api): holds the app's
 * listeners in LoginSession; a listener is held once however often it is added. The interceptor
 * and the face starter also go to LoginRegistry, where the login pages and Flutter handlers find them.
 */
package com.didi.unifylogin.api;

import com.didi.unifylogin.listener.LoginListeners$LoginInterceptor;

import app.login.callback.LoginRegistry;
import app.login.callback.LoginResultListener;
import app.login.callback.SimpleSuccessListener;
import app.login.callback.LoginStarter;
import app.login.callback.ToggleCheck;

public class LoginListenerApiImpl implements LoginListenerApi {

    @Override
    public void a(LoginResultListener listener) {
        if (listener != null && !LoginSession.loginListeners.contains(listener)) {
            LoginSession.loginListeners.add(listener);
        }
    }

    @Override
    public void b(LoginResultListener listener) {
        LoginSession.loginListeners.remove(listener);
    }

    @Override
    public void c(SimpleSuccessListener listener) {
        LoginSession.logoutListeners.remove(listener);
    }

    @Override
    public void d(SimpleSuccessListener listener) {
        if (listener != null && !LoginSession.logoutListeners.contains(listener)) {
            LoginSession.logoutListeners.add(listener);
        }
    }

    @Override
    public void e(ToggleCheck check) {
        LoginSession.whatsAppCheck = check;
    }

    @Override
    public void f(LoginListeners$LoginInterceptor interceptor) {
        LoginSession.interceptor = interceptor;
        LoginRegistry.setLoginInterceptor(interceptor);
    }

    @Override
    public void g(LoginStarter starter) {
        LoginSession.faceStarter = starter;
        LoginRegistry.setLoginStarter(starter);
    }
}

/*
 * Stand-in for the login SDK's login interceptor (com.didi.unifylogin.listener, the maker's
 * OneLogin SDK, not served by any registry). Written from GlobalLoginSdkService, which installs
 * one through LoginListenerApi.f so that every sign-in of a scene goes through the app's own
 * login request, which reports back through the callback.
 */
package com.didi.unifylogin.listener;

import android.app.Activity;

import app.login.callback.LoginResultCallback;

public interface LoginListeners$LoginInterceptor {
    void c(String scene, Activity activity, LoginResultCallback callback);
}

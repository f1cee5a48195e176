/*
 * Stand-in for the login SDK's second config facade (com.didi.unifylogin.api, the maker's OneLogin
 * SDK), written from WalletApplicationDelegate, which adds a callback that clears the wallet's web
 * cookies. The callback is held with the logout listeners in LoginSession, so it runs each time
 * the account signs out; a callback is held once however often it is added.
 */
package com.didi.unifylogin.api;

import app.login.callback.SimpleSuccessListener;

public final class LoginApiConfig2 {
    private static final LoginApiConfig2 INSTANCE = new LoginApiConfig2();

    private LoginApiConfig2() {
    }

    public static LoginApiConfig2 getInstance() {
        return INSTANCE;
    }

    public void addCallback(SimpleSuccessListener callback) {
        if (callback != null && !LoginSession.logoutListeners.contains(callback)) {
            LoginSession.logoutListeners.add(callback);
        }
    }
}

/*
 * Part of the stand-in for the maker's OneLogin SDK (com.didi.unifylogin.api): the one account
 * state and the settings and listeners the app hands the SDK, shared by the API classes (the
 * service registry builds a new API object on every look-up). No sign-in service stands behind
 * it, so nobody is ever signed in here.
 */
package com.didi.unifylogin.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.login.callback.LoginHooks;
import app.login.callback.LoginResultListener;
import app.login.callback.SimpleSuccessListener;

final class LoginSession {
    static volatile String uid = "";
    static volatile String phone = "";
    static volatile String token = "";
    static volatile String country = "";
    static volatile String countryCode = "";

    static final List<LoginResultListener> loginListeners = new CopyOnWriteArrayList<>();
    static final List<SimpleSuccessListener> logoutListeners = new CopyOnWriteArrayList<>();
    static volatile n_2 subtitle;

    static volatile int style;
    static volatile LoginHooks hooks;
    static volatile String serviceRule;
    static volatile List<String> countries;
    static volatile String policy;
    static volatile String name;
    static volatile boolean phoneChangeEnabled;

    private LoginSession() {
    }

    static boolean isLoggedIn() {
        return token != null && !token.isEmpty();
    }

    /** Clears the account and tells the logout listeners. */
    static void signOut() {
        boolean wasLoggedIn = isLoggedIn();
        uid = "";
        phone = "";
        token = "";
        if (wasLoggedIn) {
            for (SimpleSuccessListener listener : logoutListeners) {
                listener.onSuccess();
            }
        }
    }
}

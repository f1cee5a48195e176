/*
 * Part of the stand-in for the maker's OneLogin SDK (com.didi.unifylogin.api): reads the account
 * state of LoginSession; whether someone is signed in, the uid and the phone (also c(), the number
 * that signed in) are those the login pages and Flutter handlers keep in the login store
 * (store.LoginStore).
 */
package com.didi.unifylogin.api;

public class LoginInfoApiImpl implements LoginInfoApi {
    public static final int STATUS_LOGGED_OUT = 0;
    public static final int STATUS_LOGGED_IN = 1;

    @Override
    public int b() {
        return LoginSession.isLoggedIn() ? STATUS_LOGGED_IN : STATUS_LOGGED_OUT;
    }

    @Override
    public String c() {
        return store.LoginStore.getInstance().getPhone();
    }

    @Override
    public boolean d() {
        return store.LoginStore.getInstance().isLoggedIn();
    }

    @Override
    public String getUid() {
        return store.LoginStore.getInstance().getUid();
    }

    @Override
    public String getPhone() {
        return store.LoginStore.getInstance().getPhone();
    }
}

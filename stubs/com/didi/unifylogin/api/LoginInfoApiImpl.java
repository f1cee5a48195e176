/*
 * Part of the stand-in for the maker's OneLogin SDK (com.didi.unifylogin.api): reads the account
 * state of LoginSession.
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
        return LoginSession.token;
    }

    @Override
    public boolean d() {
        return LoginSession.isLoggedIn();
    }

    @Override
    public String getUid() {
        return LoginSession.uid;
    }

    @Override
    public String getPhone() {
        return LoginSession.phone;
    }
}

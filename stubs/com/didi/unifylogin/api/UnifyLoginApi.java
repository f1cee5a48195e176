/*
 * Part of the stand-in for the maker's OneLogin SDK (com.didi.unifylogin.api): the named facade
 * over the same API objects p_2 hands out, getSettings the login-screen settings (p_2.c) and
 * getAction the sign-in actions (p_2.a).
 */
package com.didi.unifylogin.api;

public final class UnifyLoginApi {

    private UnifyLoginApi() {
    }

    public static LoginConfigApi getSettings() {
        return p_2.c();
    }

    public static LoginActionApi getAction() {
        return p_2.a();
    }
}

/*
 * Stand-in for the login SDK's settings API (com.didi.unifylogin.api, the maker's OneLogin SDK),
 * written from GlobalLoginSdkService.configureLoginUi, which reaches it through p_2.c().
 */
package com.didi.unifylogin.api;

import java.util.List;

import app.login.callback.LoginHooks;

public interface LoginConfigApi {
    /** Theme of the login screens. */
    void a(int style);

    /** Hooks run by the login screens (context wrapping, restore). */
    void b(LoginHooks hooks);

    /** Service-rule text. */
    void c(String serviceRule);

    /** Countries the phone input allows. */
    void d(List<String> countries);

    void e(boolean enabled);

    /** Policy text. */
    void g(String policy);

    void h(boolean enabled);

    void i(boolean enabled);

    void j(boolean enabled);

    /** Stored name of the user. */
    void k(String name);
    /** Whether the user may change the phone number from the login screens. */
    void setPhoneChangeEnabled(boolean enabled);
}

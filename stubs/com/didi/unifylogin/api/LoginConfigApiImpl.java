/*
 * Part of the stand-in for the maker's OneLogin SDK (com.didi.unifylogin.api): keeps the settings
 * the app gives for the login screens in LoginSession.
 */
package com.didi.unifylogin.api;

import java.util.ArrayList;
import java.util.List;

import app.login.callback.LoginHooks;

/**
 * Stores each setting in LoginSession's shared statics, copying the country list; the e, h, i and
 * j flags stay in private fields here.
 */
public class LoginConfigApiImpl implements LoginConfigApi {
    private static volatile boolean e;
    private static volatile boolean h;
    private static volatile boolean i;
    private static volatile boolean j;

    @Override
    public void a(int style) {
        LoginSession.style = style;
    }

    @Override
    public void b(LoginHooks hooks) {
        LoginSession.hooks = hooks;
    }

    @Override
    public void c(String serviceRule) {
        LoginSession.serviceRule = serviceRule;
    }

    @Override
    public void d(List<String> countries) {
        LoginSession.countries = countries == null ? null : new ArrayList<>(countries);
    }

    @Override
    public void e(boolean enabled) {
        e = enabled;
    }

    @Override
    public void g(String policy) {
        LoginSession.policy = policy;
    }

    @Override
    public void h(boolean enabled) {
        h = enabled;
    }

    @Override
    public void i(boolean enabled) {
        i = enabled;
    }

    @Override
    public void j(boolean enabled) {
        j = enabled;
    }

    @Override
    public void k(String name) {
        LoginSession.name = name;
    }

    @Override
    public void setPhoneChangeEnabled(boolean enabled) {
        LoginSession.phoneChangeEnabled = enabled;
    }
}

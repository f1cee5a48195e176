/*
 * Stand-in for the login SDK's facade (com.didi.unifylogin.api.p_2, the maker's OneLogin SDK):
 * hands out the API objects the service registry binds (a action, b function, c settings,
 * d listeners, e account information); f takes the app's start parameters and hands their
 * callbacks to LoginRegistry, where the SDK's own pages look them up. Each is looked up once;
 * without the registry it is null.
 */
package com.didi.unifylogin.api;

import android.content.Context;

import com.didichuxing.foundation.spi.ServiceLoader;

import app.login.callback.LoginRegistry;

public final class p_2 {
    private static volatile LoginActionApi action;
    private static volatile LoginFunctionApi function;
    private static volatile LoginConfigApi config;
    private static volatile LoginListenerApi listeners;
    private static volatile LoginInfoApi info;

    private p_2() {
    }

    public static LoginActionApi a() {
        if (action == null) {
            action = ServiceLoader.create(LoginActionApi.class).getProvider();
        }
        return action;
    }

    public static LoginFunctionApi b() {
        if (function == null) {
            function = ServiceLoader.create(LoginFunctionApi.class).getProvider();
        }
        return function;
    }

    public static LoginConfigApi c() {
        if (config == null) {
            config = ServiceLoader.create(LoginConfigApi.class).getProvider();
        }
        return config;
    }

    public static LoginListenerApi d() {
        if (listeners == null) {
            listeners = ServiceLoader.create(LoginListenerApi.class).getProvider();
        }
        return listeners;
    }

    public static LoginInfoApi e() {
        if (info == null) {
            info = ServiceLoader.create(LoginInfoApi.class).getProvider();
        }
        return info;
    }

    /** Initializes the SDK with the app's parameters (screen, terminal, callbacks). */
    public static void f(Context context, k params) {
        LoginRegistry.setLocationProvider(params.k);
        LoginRegistry.setLocaleProvider(params.l);
        LoginRegistry.setResultDispatcher(params.m);
        LoginRegistry.setLoginCallbackHandler(params.p);
        LoginRegistry.setEventTracker(params.r);
    }
}

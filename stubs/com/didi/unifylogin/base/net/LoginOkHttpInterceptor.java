/*
 * Stand-in for the login SDK's network interceptor of the maker's OneLogin SDK
 * (com.didi.unifylogin.base.net.LoginOkHttpInterceptor, not served by any registry). The registry
 * puts it in the OkHttp interceptor chain. No login server stands behind the sign-in stand-in, so
 * it hands each request on unchanged.
 */
package com.didi.unifylogin.base.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class LoginOkHttpInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}

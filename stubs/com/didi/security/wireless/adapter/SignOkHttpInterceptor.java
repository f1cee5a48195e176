/*
 * Stand-in for the request signing of the maker's wireless security SDK (WSG)
 * (com.didi.security.wireless.adapter.SignOkHttpInterceptor, not served by any registry). The
 * registry puts it in the OkHttp interceptor chain. It makes no signature and holds no key: each
 * request goes on unsigned.
 */
package com.didi.security.wireless.adapter;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class SignOkHttpInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}

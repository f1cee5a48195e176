/*
 * Stand-in for the request authentication of the maker's wireless security SDK (WSG)
 * (com.didi.security.wireless.adapter.AuthOkHttpInterceptor, not served by any registry). The
 * registry puts it in the OkHttp interceptor chain. Its device authentication is not reproduced:
 * each request goes on unchanged.
 */
package com.didi.security.wireless.adapter;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class AuthOkHttpInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}

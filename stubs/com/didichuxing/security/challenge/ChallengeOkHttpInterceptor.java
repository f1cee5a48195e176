/*
 * Stand-in for the maker's security challenge SDK, which answers a server's challenge
 * (verification) replies (com.didichuxing.security.challenge.ChallengeOkHttpInterceptor, not
 * served by any registry). The registry puts it in the OkHttp interceptor chain. No challenge is
 * answered here: each request and reply goes on unchanged.
 */
package com.didichuxing.security.challenge;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ChallengeOkHttpInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}

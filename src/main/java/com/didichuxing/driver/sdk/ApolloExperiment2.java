/*
 * Adapts a k to the c_2 interface. a() forwards directly, and c() wraps the k's c() result in a
 * b_2 whose b(key, default) delegates to that result.
 */
package com.didichuxing.driver.sdk;

import com.didichuxing.apollo.sdk.i;
import com.didichuxing.apollo.sdk.k;

public class ApolloExperiment2 implements didinet.a_2.c_2 {

    private final k apolloConfig;

    public ApolloExperiment2(k apolloConfig) {
        this.apolloConfig = apolloConfig;
    }

    @Override
    public boolean a() {
        return apolloConfig.a();
    }

    @Override
    public didinet.a_2.b_2 c() {
        final i params = apolloConfig.c();

        // A null result maps to the shared constant b_2.a instead of a wrapper.
        return params == null ? didinet.a_2.b_2.a : new didinet.a_2.b_2() {

            @Override
            public <T> T b(String key, T defaultValue) {
                return params.b(key, defaultValue);
            }

        };
    }

}

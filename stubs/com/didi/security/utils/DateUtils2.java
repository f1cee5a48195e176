/*
 * Stand-in for the app maker's security utility library (WSG, com.didi.security.utils): reads one
 * integer parameter of a remote toggle. host(toggle, key, def) gives the toggle's parameter when
 * the toggle is on, else def.
 */
package com.didi.security.utils;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didichuxing.apollo.sdk.ApolloToggle;

public final class DateUtils2 {
    private DateUtils2() {
    }

    public static int host(String toggleName, String key, int defaultValue) {
        try {
            ApolloToggle toggle = ApolloClient.getToggle(toggleName, false);
            if (toggle == null || !toggle.allow()) {
                return defaultValue;
            }
            ApolloParams params = toggle.getParams();
            return params == null ? defaultValue : params.getIntParam(key, defaultValue);
        } catch (Throwable t) {
            return defaultValue;
        }
    }
}

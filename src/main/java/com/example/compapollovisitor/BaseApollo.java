/*
 * Base of the map remote switches: one Apollo toggle per subclass, named by getKey. init reads the
 * toggle once; when it is on, its parameters go to initParams. allow answers from that reading, or
 * reads the toggle again on each call when reAllow is true.
 */
package com.example.compapollovisitor;

import androidx.annotation.NonNull;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didichuxing.apollo.sdk.ApolloToggle2;
import com.didichuxing.apollo.sdk.i;

public abstract class BaseApollo {

    private boolean allowed = false;

    protected abstract String getKey();

    protected abstract boolean reAllow();

    /**
     * Subclasses take the toggle's parameters in either form: as i, or as ApolloParams (the
     * default here hands ApolloParams on to that form).
     */
    protected void initParams(@NonNull i params) {
        if (params instanceof ApolloParams) {
            initParams((ApolloParams) params);
        }
    }

    protected void initParams(@NonNull ApolloParams params) {
    }

    protected void init() {
        ApolloToggle2 toggle = ApolloClient.getToggle(getKey());
        allowed = toggle != null && toggle.allow();
        if (allowed) {
            ApolloParams params = toggle.getParams();
            if (params != null) {
                initParams((i) params);
            }
        }
    }

    public boolean allow() {
        if (reAllow()) {
            init();
        }
        return allowed;
    }
}

/*
 * Stand-in for the Swarm plugin SDK's sign-in event (com.didichuxing.swarm.toolkit, the maker's
 * plugin framework, not served by any registry): the service that sent it and whether a driver is
 * now signed in.
 */
package com.didichuxing.swarm.toolkit;

import java.util.EventObject;

public class AuthenticationChangeEvent extends EventObject {
    private final boolean authenticated;

    public AuthenticationChangeEvent(Object source, boolean authenticated) {
        super(source);
        this.authenticated = authenticated;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }
}

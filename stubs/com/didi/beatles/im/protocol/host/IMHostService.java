/*
 * Stand-in for IMHostService, the host-app service of the maker's IM library (absent), which the
 * host implements for the IM core. ServiceRegistry binds it to the host's implementation. invoke
 * hands the host a named action with its arguments; a host that handles no action returns null.
 */
package com.didi.beatles.im.protocol.host;

public interface IMHostService {

    default Object invoke(String action, Object... args) {
        return null;
    }
}

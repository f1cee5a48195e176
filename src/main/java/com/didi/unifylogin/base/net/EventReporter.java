/*
 * What the login clients (app/login/net LoginNetProxy, LoginRpcClient) hand the RPC client with
 * their service: the key the client makes the service for, which in this build is the login
 * server's base address (the setting login.server, else loginrpc.LoginRpcService.LOGIN_HOST),
 * read at each call. getKey is the same under the name LoginRpcClient uses.
 */
package com.didi.unifylogin.base.net;

import loginrpc.LoginRpcService;

public final class EventReporter {
    private static final EventReporter INSTANCE = new EventReporter();

    private EventReporter() {
    }

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public String getSessionKey() {
        return System.getProperty("login.server", LoginRpcService.LOGIN_HOST);
    }

    public String getKey() {
        return getSessionKey();
    }
}

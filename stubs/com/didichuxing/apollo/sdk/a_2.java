/*
 * Stand-in for the remote-config (Apollo) client under its obfuscated name
 * (com.didichuxing.apollo.sdk.a_2): f(name) and g(name, default) give a toggle; see ApolloClient.
 */
package com.didichuxing.apollo.sdk;

public final class a_2 {
    private a_2() {
    }

    public static ApolloToggle2 f(String name) {
        return ApolloClient.getToggle(name);
    }

    public static ApolloToggle2 g(String name, boolean defaultValue) {
        return ApolloClient.getToggle(name, defaultValue);
    }
}

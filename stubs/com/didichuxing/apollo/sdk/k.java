/*
 * Stand-in for a remote-config (Apollo) toggle, obfuscated name com.didichuxing.apollo.sdk.k:
 * a() whether it is on, c() its parameters, b() its name.
 */
package com.didichuxing.apollo.sdk;

public interface k {
    boolean a();

    String b();

    ApolloParams c();
}

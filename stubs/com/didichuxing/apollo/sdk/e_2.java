/*
 * Stand-in for the remote-config (Apollo) SDK's always-on toggle (obfuscated name
 * com.didichuxing.apollo.sdk.e_2): a toggle of this kind counts as on whatever it holds. The
 * stand-in's client never hands one out; callers test for the type.
 */
package com.didichuxing.apollo.sdk;

public class e_2 implements k {
    private final String name;

    public e_2(String name) {
        this.name = name;
    }

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public String b() {
        return name;
    }

    @Override
    public ApolloParams c() {
        return null;
    }
}

/*
 * Stand-in for the privacy SDK's switch helpers (com.didiglobal.privacysdk.k, the maker's privacy
 * SDK), answering from the host's own switches: a is whether the privacy terms are agreed, b
 * whether they are agreed and not rejected.
 */
package com.didiglobal.privacysdk;

public final class k {
    private k() {
    }

    public static boolean a(l config) {
        return config.c();
    }

    public static boolean b(l config) {
        return config.c() && !config.t();
    }
}

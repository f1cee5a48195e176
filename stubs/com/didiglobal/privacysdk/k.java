/*
 * Stand-in for the privacy SDK's switch helpers (com.didiglobal.privacysdk.k, the maker's privacy
 * SDK), answering from the host's own switches: a is whether the privacy terms are agreed, b
 * whether they are agreed and not rejected. They are the SDK's SwitchDefaults for B and L.
 */
package com.didiglobal.privacysdk;

public final class k {
    private k() {
    }

    public static boolean a(l config) {
        return SwitchDefaults.isSwitchB(config);
    }

    public static boolean b(l config) {
        return SwitchDefaults.isSwitchL(config);
    }
}

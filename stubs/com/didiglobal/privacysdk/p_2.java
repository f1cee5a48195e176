/*
 * Stand-in for the privacy SDK's entry point (com.didiglobal.privacysdk.p_2, the maker's privacy
 * SDK). k() asks the SDK to bring its state up to date; the stand-in holds no state, so there is
 * nothing to do.
 */
package com.didiglobal.privacysdk;

public final class p_2 {
    private p_2() {
    }

    public static void k() {
    }
}

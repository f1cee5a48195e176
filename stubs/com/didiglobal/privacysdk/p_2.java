/*
 * Stand-in for the privacy SDK's entry point (com.didiglobal.privacysdk.p_2, the maker's privacy
 * SDK). v takes the host's configuration, which it keeps; z the style of the privacy pages, which
 * it hands to PrivacySdk, where the privacy page reads it. k() asks the SDK to bring its state up
 * to date; the stand-in computes nothing, so there is nothing to do.
 */
package com.didiglobal.privacysdk;

public final class p_2 {
    private static volatile c_2 config;
    private static volatile q_2 style = new q_2();

    private p_2() {
    }

    public static void v(c_2 privacyConfig) {
        config = privacyConfig;
    }

    public static void z(q_2 pageStyle) {
        style = pageStyle;
        PrivacySdk.setStyle(pageStyle);
    }

    public static void k() {
    }
}

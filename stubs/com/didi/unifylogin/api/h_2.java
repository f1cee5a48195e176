/*
 * Part of the stand-in for the maker's OneLogin SDK (com.didi.unifylogin.api): screen texts the
 * app supplies; l sets the provider of the password screen's subtitle.
 */
package com.didi.unifylogin.api;

public final class h_2 {

    private h_2() {
    }

    public static void l(n_2 subtitle) {
        LoginSession.subtitle = subtitle;
    }
}

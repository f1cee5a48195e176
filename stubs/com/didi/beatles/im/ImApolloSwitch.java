/*
 * Stand-in for ImApolloSwitch, the IM library's Apollo switches (absent). Only isDisabled, which
 * the token interceptors read: the remote switch is not available, so the IM features stay on,
 * the library's default.
 */
package com.didi.beatles.im;

public class ImApolloSwitch {

    public static boolean isDisabled() {
        return false;
    }
}

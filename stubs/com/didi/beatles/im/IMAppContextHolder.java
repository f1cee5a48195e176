/*
 * Stand-in for IMAppContextHolder of the IM library (absent). Only token, which the token
 * interceptors put in the "token" header of IM media URLs: the host's session token, or an empty
 * string when nobody is logged in.
 */
package com.didi.beatles.im;

import app.facade.SessionInfoProxy;

public class IMAppContextHolder {

    public static String token() {
        String token = SessionInfoProxy.getInstance().getToken();
        return token != null ? token : "";
    }
}

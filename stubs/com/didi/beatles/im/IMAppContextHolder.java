/*
 * Stand-in for IMAppContextHolder of the IM library (absent): the IM module's context (the one
 * IMEngine was created with), the session token the token interceptors put in the "token" header
 * of IM media URLs (empty when nobody is logged in), the logged-in user's id and the app's channel.
 */
package com.didi.beatles.im;

import android.content.Context;

import app.facade.AppInfoProxy;
import app.facade.SessionInfoProxy;

public class IMAppContextHolder {

    public static String token() {
        String token = SessionInfoProxy.getInstance().getToken();
        return token != null ? token : "";
    }

    public static Context getContext() {
        return IMContextInfoHelper.getContext();
    }

    public static Context getAppContext() {
        return IMContextInfoHelper.getContext();
    }

    public static String getUid() {
        return SessionInfoProxy.getInstance().getUserId();
    }

    public static String getAppChanId() {
        return AppInfoProxy.getInstance().getChannel();
    }
}

/*
 * What the native login pages hand the Flutter login pages: the signed-in user's token (the
 * account deletion clears it). One per process.
 */
package com.didi.unifylogin.flutter;

public final class FlutterLoginBridge {
    private static final FlutterLoginBridge INSTANCE = new FlutterLoginBridge();

    private volatile String userToken;

    private FlutterLoginBridge() {
    }

    public static FlutterLoginBridge getInstance() {
        return INSTANCE;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}

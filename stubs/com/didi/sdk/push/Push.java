/*
 * Stand-in for Push, the JNI object of the maker's native push connection (its library is absent).
 * Only the members the channel adapters call. Without the library there is no socket and no push
 * server: starting the channel opens nothing, so isConnected stays false, every request answers
 * -1, the listener is never called back, and no IP stack is detected (0).
 */
package com.didi.sdk.push;

import android.content.Context;

public class Push {

    public void init(Context context) {
    }

    public void setCallback(ChannelListener callback) {
    }

    public void setBusinessType(int type) {
    }

    public void setDebugMode(int debug) {
    }

    public void startConnChannel(String host, int port, int timeout, String deviceId, String phone, byte[] loginData) {
    }

    public void stopConnChannel() {
    }

    public void startLoop() {
    }

    public boolean isConnected() {
        return false;
    }

    public int request(int command, byte[] header, int timeout, byte[] body, boolean secure) {
        return -1;
    }

    public int localIPStackDetect() {
        return 0;
    }

    public void onAppEvent(int state, int netType) {
    }
}

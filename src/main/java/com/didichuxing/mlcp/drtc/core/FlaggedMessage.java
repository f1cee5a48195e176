/*
 * Holds a MediaConfig, a JSONObject and a boolean fixed at construction and exposes them through
 * DrtcStateListener: getDataChannel returns the MediaConfig, getStatsJson the JSONObject, and
 * isConnected the boolean, autoboxed.
 */
package com.didichuxing.mlcp.drtc.core;

import org.json.JSONObject;

import session.MediaConfig;
import drtc.DrtcNotifier;
import drtc.DrtcStateListener;

public class FlaggedMessage implements DrtcStateListener {
    private final MediaConfig session;
    private final JSONObject message;
    private final boolean flag;

    public FlaggedMessage(MediaConfig session, JSONObject message, boolean flag) {
        this.session = session;
        this.message = message;
        this.flag = flag;
    }

    @Override
    public void onText(String s) {

    }

    @Override
    public MediaConfig getDataChannel() {
        return session;
    }

    @Override
    public void onRemoteError(String errMsg) {

    }

    @Override
    public void onStateUpdate(JSONObject state, boolean isP2pProxy) {

    }

    @Override
    public Boolean isConnected() {
        return flag;
    }

    /**
     * Objects go to DrtcNotifier with this holder as source; the text, error and state callbacks
     * ignore their input.
     */
    @Override
    public void onObject(Object o) {
        DrtcNotifier.notifyObject(this, o);
    }

    @Override
    public JSONObject getStatsJson() {
        return message;
    }
}

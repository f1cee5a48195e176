/*
 * Wraps a fixed JSONObject as a DrtcMessageSink: getMessage returns the constructor's object,
 * onObject forwards objects to DrtcNotifier with this wrapper as source, and the other callbacks
 * do nothing.
 */
package com.didichuxing.mlcp.drtc.core;

import org.json.JSONObject;

import drtc.DrtcMessageSink;
import drtc.DrtcNotifier;

public class JsonMessage implements DrtcMessageSink {
    private final JSONObject message;

    public JsonMessage(JSONObject msg)
    {
        message = msg;
    }

    @Override
    public void onText(String s) {

    }

    @Override
    public void flush() {

    }

    @Override
    public void sendMessage(JSONObject js) {

    }

    @Override
    public JSONObject getMessage() {
        return message;
    }

    @Override
    public void onObject(Object o) {
            DrtcNotifier.notifyObject(this, o);
    }
}

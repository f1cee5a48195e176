/*
 * The calls of the telecom module as a whole: the call in progress (one at a time) and the context
 * call texts are read with, which is the one VoipManager was initialised with.
 */
package com.didichuxing.comp.telecom.core;

import android.content.Context;

import app.call.CallController;

public final class CallManager {

    private static final CallManager INSTANCE = new CallManager();

    private volatile CallController currentCall;

    private CallManager() {
    }

    public static CallManager getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return VoipManager.getInstance().getContext();
    }

    public CallController getCurrentCall() {
        return currentCall;
    }

    public void setCurrentCall(CallController call) {
        currentCall = call;
    }

    /** Clears the current call only if it is still the given one. */
    public void clearCurrentCall(CallController call) {
        if (currentCall == call) {
            currentCall = null;
        }
    }
}

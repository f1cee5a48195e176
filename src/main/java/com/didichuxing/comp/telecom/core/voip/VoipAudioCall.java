/*
 * One VoIP audio call as the module sees it: its model (call id and room), the party's role, its
 * state with the times it started and got connected, the listeners told of each state change and
 * the status line shown on top of the call (kept up to date by the call's TipStateComponent). A new
 * call becomes the current call; ending it disposes its tip component and clears it as current.
 */
package com.didichuxing.comp.telecom.core.voip;

import com.didichuxing.comp.telecom.core.CallManager;
import com.didichuxing.comp.telecom.core.CallRole;
import com.didichuxing.comp.telecom.core.CallState;
import com.didichuxing.comp.telecom.core.voip.tipstate.TipStateComponent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.call.CallController;

public class VoipAudioCall implements CallController {

    private VoipCallModel model;
    private final CallRole role;
    private final long startTime = System.currentTimeMillis();
    private long connectedTime;
    private volatile CallState state = CallState.INITIALED;
    private volatile String tipText;
    private final List<VoipAudioCallListener> listeners = new CopyOnWriteArrayList<>();
    private TipStateComponent tipComponent;

    public VoipAudioCall(VoipCallModel model, CallRole role) {
        this.model = model;
        this.role = role;
        CallManager.getInstance().setCurrentCall(this);
        this.tipComponent = new TipStateComponent(this);
    }

    @Override
    public CallState getState() {
        return state;
    }

    /** Moves the call to a new state; the first IN_CALL sets the connected time. */
    public void setState(CallState newState) {
        if (newState == null || newState == state) {
            return;
        }
        state = newState;
        if (newState == CallState.IN_CALL && connectedTime == 0) {
            connectedTime = System.currentTimeMillis();
        }
        for (VoipAudioCallListener listener : listeners) {
            listener.onCallStateChanged(this, newState);
        }
        if (newState == CallState.END_CALL) {
            onDestroy();
        }
    }

    public CallRole getRole() {
        return role;
    }

    public long getStartTime() {
        return startTime;
    }

    /** 0 until the call is connected. */
    public long getConnectedTime() {
        return connectedTime;
    }

    public VoipCallModel getCallModel() {
        return model;
    }

    @Override
    public VoipCallModel getModel() {
        return model;
    }

    @Override
    public void bindModel(Object model) {
        if (model instanceof VoipCallModel) {
            this.model = (VoipCallModel) model;
        }
    }

    /** The network of the call went away (true) or came back (false). */
    public void setNetworkLost(boolean lost) {
        TipStateComponent component = tipComponent;
        if (component != null) {
            component.setNetworkLost(lost);
        }
    }

    public void addListener(VoipAudioCallListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(VoipAudioCallListener listener) {
        listeners.remove(listener);
    }

    public void updateTipText(String text) {
        tipText = text;
    }

    public String getTipText() {
        return tipText;
    }

    @Override
    public void refresh() {
        for (VoipAudioCallListener listener : listeners) {
            listener.onCallStateChanged(this, state);
        }
    }

    @Override
    public void onDestroy() {
        TipStateComponent component = tipComponent;
        tipComponent = null;
        if (component != null) {
            component.dispose();
        }
        CallManager.getInstance().clearCurrentCall(this);
    }
}

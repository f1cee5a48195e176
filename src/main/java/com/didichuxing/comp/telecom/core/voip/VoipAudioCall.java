/*
 * One VoIP audio call as the module sees it: its model (call id and room), the party's role, its
 * state with the times it started and got connected, the listeners told of each state change and
 * the status line shown on top of the call (kept up to date by the call's TipStateComponent). A new
 * call becomes the current call; ending it disposes its tip component and clears it as current.
 * The call page answers, hangs up and switches the microphone and the speaker here. The RTC engine
 * that would carry the call's audio is absent: answering only connects the call state, and the
 * microphone and speaker are switched on the device's AudioManager. The audio route (3 speaker,
 * 4 earpiece, as the page reads it) exists from the moment the call is connected.
 */
package com.didichuxing.comp.telecom.core.voip;

import android.content.Context;
import android.media.AudioManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.didichuxing.comp.telecom.core.CallManager;
import com.didichuxing.comp.telecom.core.CallRole;
import com.didichuxing.comp.telecom.core.CallState;
import com.didichuxing.comp.telecom.core.VoipLogger;
import com.didichuxing.comp.telecom.core.VoipManager;
import com.didichuxing.comp.telecom.core.voip.tipstate.TipStateComponent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.call.CallController;

public class VoipAudioCall implements CallController {

    /** Audio routes as the call page reads them. */
    public static final int ROUTE_SPEAKER = 3;
    public static final int ROUTE_EARPIECE = 4;

    private VoipCallModel model;
    private final CallRole role;
    private final long startTime = System.currentTimeMillis();
    private long connectedTime;
    private volatile CallState state = CallState.INITIALED;
    private volatile String tipText;
    private final List<VoipAudioCallListener> listeners = new CopyOnWriteArrayList<>();
    private TipStateComponent tipComponent;
    private volatile boolean micOpened = true;
    private volatile boolean speakerOn;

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
            restoreAudio();
            onDestroy();
        }
    }

    public String callId() {
        return model != null ? model.getCallId() : null;
    }

    public boolean isMicOpened() {
        return micOpened;
    }

    public boolean isSpeakerOn() {
        return speakerOn;
    }

    /** The route the call's audio takes; null while the call is not connected. */
    public Integer getAudioRoute() {
        if (state != CallState.IN_CALL) {
            return null;
        }
        return speakerOn ? ROUTE_SPEAKER : ROUTE_EARPIECE;
    }

    /** Opens or closes the microphone of a connected call; false (nothing changed) otherwise. */
    public boolean switchMic(boolean open) {
        if (state != CallState.IN_CALL) {
            return false;
        }
        AudioManager audio = audioManager();
        if (audio != null) {
            audio.setMicrophoneMute(!open);
        }
        micOpened = open;
        return true;
    }

    /** Puts a connected call's audio on the speaker or the earpiece; listeners hear the new route. */
    public void switchSpeaker(boolean on) {
        if (state != CallState.IN_CALL) {
            return;
        }
        AudioManager audio = audioManager();
        if (audio != null) {
            audio.setSpeakerphoneOn(on);
        }
        speakerOn = on;
        for (VoipAudioCallListener listener : listeners) {
            listener.onCallQualityChanged(this, on ? ROUTE_SPEAKER : ROUTE_EARPIECE);
        }
    }

    /** The page shows the outgoing call; with no RTC engine there is no leg to dial, so it is logged. */
    public void handleOutgoingCall() {
        VoipLogger.logDebug("VoipAudioCall", "outgoing call shown: " + callId());
    }

    /** The callee takes an incoming or ringing call: it is connected. */
    public boolean answer() {
        if (role != CallRole.CALLEE
                || (state != CallState.INCOMING_CALL && state != CallState.INCOME_RINGING)) {
            return false;
        }
        setState(CallState.IN_CALL);
        return true;
    }

    /** Ends the call from this side (before or after it was answered). */
    public void hangUp() {
        if (state == CallState.END_CALL) {
            return;
        }
        setState(CallState.END_CALL);
    }

    private AudioManager audioManager() {
        Context context = VoipManager.getInstance().getContext();
        return context != null ? (AudioManager) context.getSystemService(Context.AUDIO_SERVICE) : null;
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

    /** Adds a listener for as long as the owner lives: it is removed when the owner is destroyed. */
    public void addListener(final VoipAudioCallListener listener, LifecycleOwner owner) {
        addListener(listener);
        if (owner == null || listener == null) {
            return;
        }
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                    removeListener(listener);
                }
            }
        });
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

    /** Leaves the device's microphone and speaker as they were before the call switched them. */
    private void restoreAudio() {
        AudioManager audio = audioManager();
        if (audio != null && (!micOpened || speakerOn)) {
            audio.setMicrophoneMute(false);
            audio.setSpeakerphoneOn(false);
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

/*
 * The call listener VoipManager.Config2 uses when the builder gets none: it ignores every call
 * event.
 */
package com.didichuxing.comp.telecom.core.voip;

import androidx.annotation.Nullable;

import com.didichuxing.comp.telecom.core.VoipManager;

/**
 * Holds no fields, so one instance can serve any number of calls; every body is empty, so events
 * reach no page, log or call state.
 */
public class NoopCallListener implements VoipManager.CallListener {

    @Override
    public void onCallCancelled(@Nullable String s, @Nullable String s2, @Nullable String s3, @Nullable VoipCallModel voipCallModel) {
    }

    @Override
    public void onCallFailed(@Nullable String s, @Nullable String s2, @Nullable VoipCallModel voipCallModel) {
    }

    /**
     * Errors arrive without a VoipCallModel, so nothing here could tie one to a call; like every
     * other event, it is dropped.
     */
    @Override
    public void onCallError(@Nullable String s, @Nullable String s2, @Nullable String s3) {
    }

    @Override
    public void onCallRinging(@Nullable String s, @Nullable String s2, @Nullable VoipCallModel voipCallModel) {
    }

    /**
     * The microphone flag b is dropped; a call's own microphone state lives in VoipAudioCall and
     * is left unchanged by this listener.
     */
    @Override
    public void onMicrophoneChanged(boolean b, @Nullable VoipCallModel voipCallModel) {
    }

    @Override
    public void onCallStarted(@Nullable String s, @Nullable String s2, @Nullable VoipCallModel voipCallModel) {
    }

    @Override
    public void onCallAnswered(@Nullable String s, @Nullable String s2, @Nullable VoipCallModel voipCallModel) {
    }

    @Override
    public void onCallRejected(@Nullable String s, @Nullable String s2, @Nullable VoipCallModel voipCallModel) {
    }

    @Override
    public void onCallHungUp(@Nullable VoipCallModel voipCallModel) {
    }

    /**
     * The flag and both strings are dropped with the model; no last state is recorded here.
     */
    @Override
    public void onCallStateChanged(boolean b, @Nullable String s, @Nullable String s2, @Nullable VoipCallModel voipCallModel) {
    }

    @Override
    public void onCallTimeout(@Nullable String s, @Nullable String s2, @Nullable String s3, @Nullable VoipCallModel voipCallModel) {
    }
}

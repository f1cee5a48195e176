/*
 * Passes audio manager events to the controller: focus changes and messages are logged, and route
 * changes are logged and then sent on to listeners as a device index.
 */
package com.didichuxing.mlcp.drtc.sdk;

import com.didichuxing.mlcp.drtc.utils.DRTCAudioManager;

import java.util.Set;

/**
 * audio callback
 */
class AudioManagerCallback implements DRTCAudioManager.Callback {
    /**
     * Set once in the constructor and kept as a strong reference for the callback's lifetime.
     */
    final RtcSessionController controller;

    AudioManagerCallback(RtcSessionController impl) {
        this.controller = impl;
    }

    @Override
    public void onAudioFocusChanged(int focusChange) {
        this.controller.onText("Audio focus change to : " + focusChange);
    }

    @Override
    public void onAudioMessage(String message) {
        this.controller.onText(message);
    }

    @Override
    public void onAudioRouteChanged(DRTCAudioManager.AudioDevice selectedAudioDevice, Set<DRTCAudioManager.AudioDevice> availableAudioDevices) {
        // NONE gets its own log text, but its index from deviceIndex is still sent to listeners.
        if (selectedAudioDevice == DRTCAudioManager.AudioDevice.NONE) {
            this.controller.onText("Audio route change to NONE");
        } else {
            this.controller.onText("Audio route change to:" + selectedAudioDevice.name());
        }
        this.controller.notifyAudioDeviceChanged(DRTCAudioManager.deviceIndex(selectedAudioDevice));
    }
}

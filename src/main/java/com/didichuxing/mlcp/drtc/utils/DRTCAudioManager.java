/*
 * The call's audio on the device: start takes the voice-call audio focus, puts the device in
 * communication mode and routes the sound to the earpiece (or a wired headset); the speaker and
 * the microphone mute are switched while it runs; stop gives the focus back and restores the mode,
 * speaker and mute it found. The event listener hears focus changes, messages and route changes.
 */
package com.didichuxing.mlcp.drtc.utils;

import android.content.Context;
import android.media.AudioManager;

import java.util.EnumSet;
import java.util.Set;

public class DRTCAudioManager {
    public enum AudioDevice {
        SPEAKER_PHONE,
        WIRED_HEADSET,
        EARPIECE,
        BLUETOOTH,
        NONE
    }

    public interface AudioEventListener {
        void onAudioFocusChanged(int focusChange);

        void onMessage(String action);

        void onAudioDeviceChanged(AudioDevice selected, Set<AudioDevice> available);
    }

    private final AudioManager audioManager;
    private AudioEventListener listener;
    private boolean running;
    private int savedMode;
    private boolean savedSpeaker;
    private boolean savedMute;
    private AudioDevice selected = AudioDevice.NONE;
    private final AudioManager.OnAudioFocusChangeListener focusListener = change -> {
        AudioEventListener l = listener;
        if (l != null) {
            l.onAudioFocusChanged(change);
        }
    };

    public DRTCAudioManager(Context context) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setEventListener(AudioEventListener listener) {
        this.listener = listener;
    }

    public synchronized boolean isRunning() {
        return running;
    }

    public synchronized AudioDevice getSelectedDevice() {
        return selected;
    }

    public synchronized void start() {
        if (running || audioManager == null) {
            return;
        }
        running = true;
        savedMode = audioManager.getMode();
        savedSpeaker = audioManager.isSpeakerphoneOn();
        savedMute = audioManager.isMicrophoneMute();
        int focus = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_VOICE_CALL,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        message("Audio focus request: " + focus);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setMicrophoneMute(false);
        audioManager.setSpeakerphoneOn(false);
        select(defaultDevice());
    }

    public synchronized void stop() {
        if (!running) {
            return;
        }
        running = false;
        audioManager.setSpeakerphoneOn(savedSpeaker);
        audioManager.setMicrophoneMute(savedMute);
        audioManager.setMode(savedMode);
        audioManager.abandonAudioFocus(focusListener);
        select(AudioDevice.NONE);
    }

    /** Switches the call's sound to the speaker or back; false while no call audio runs. */
    public synchronized boolean setSpeakerphoneOn(boolean on) {
        if (!running) {
            return false;
        }
        audioManager.setSpeakerphoneOn(on);
        select(on ? AudioDevice.SPEAKER_PHONE : defaultDevice());
        return true;
    }

    /** Mutes or opens the microphone; false while no call audio runs. */
    public synchronized boolean setMicrophoneMute(boolean mute) {
        if (!running) {
            return false;
        }
        audioManager.setMicrophoneMute(mute);
        message(mute ? "Microphone muted" : "Microphone opened");
        return true;
    }

    @SuppressWarnings("deprecation")
    private AudioDevice defaultDevice() {
        return audioManager.isWiredHeadsetOn() ? AudioDevice.WIRED_HEADSET : AudioDevice.EARPIECE;
    }

    @SuppressWarnings("deprecation")
    private Set<AudioDevice> available() {
        Set<AudioDevice> devices = EnumSet.of(AudioDevice.SPEAKER_PHONE);
        devices.add(audioManager.isWiredHeadsetOn() ? AudioDevice.WIRED_HEADSET : AudioDevice.EARPIECE);
        if (audioManager.isBluetoothScoAvailableOffCall()) {
            devices.add(AudioDevice.BLUETOOTH);
        }
        return devices;
    }

    private void select(AudioDevice device) {
        selected = device;
        AudioEventListener l = listener;
        if (l != null) {
            l.onAudioDeviceChanged(device, available());
        }
    }

    private void message(String text) {
        AudioEventListener l = listener;
        if (l != null) {
            l.onMessage(text);
        }
    }
}

/*
 * In-call audio controls the bridge drives: mute the microphone and switch the speaker; each
 * answers whether it took effect.
 */
package com.didichuxing.mlcp.drtc.interfaces;

public interface InCallingService {
    boolean muteAudio(boolean mute);

    boolean enableSpeaker(boolean speaker);
}

/*
 * A guidance voice prompt the engine wants spoken: its text.
 */
package com.fenrano.navigation.engine.event;

public class VoiceEvent extends NaviEvent {

    private final String text;

    public VoiceEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return "VoiceEvent{text=" + text + '}';
    }
}

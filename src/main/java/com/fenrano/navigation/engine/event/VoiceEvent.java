/*
 * A guidance voice prompt to be spoken: its id, its text and the engine's playback attributes
 * (their meaning is the native engine's; the app's own prompts, such as the weak-GPS one, pass
 * an empty id and all attributes 0).
 */
package com.fenrano.navigation.engine.event;

import java.util.Arrays;

public class VoiceEvent extends NaviEvent {

    private final String id;
    private final String text;
    private final int[] attributes;

    public VoiceEvent(String id, String text, int... attributes) {
        this.id = id;
        this.text = text;
        this.attributes = attributes;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return "VoiceEvent{id=" + id + ", text=" + text + ", attributes=" + Arrays.toString(attributes) + '}';
    }
}

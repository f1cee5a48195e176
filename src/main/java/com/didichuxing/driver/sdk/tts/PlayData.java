/*
 * What a voice task plays: a text to speak or a file path (getContent), or a raw resource
 * (getRawData, 0 when the task plays text or a file).
 */
package com.didichuxing.driver.sdk.tts;

public class PlayData {
    private final String content;
    private final int rawData;

    public PlayData(String content) {
        this.content = content;
        this.rawData = 0;
    }

    public PlayData(int rawData) {
        this.content = null;
        this.rawData = rawData;
    }

    public String getContent() {
        return content;
    }

    public int getRawData() {
        return rawData;
    }

    @Override
    public String toString() {
        return content != null ? content : "raw:" + rawData;
    }
}

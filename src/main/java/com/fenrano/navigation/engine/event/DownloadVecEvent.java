/*
 * Event that carries one download result: its source url, a key, the raw bytes and a version
 * number. Fields are set once in the constructor, and the getters return them as given.
 */
package com.fenrano.navigation.engine.event;

import java.util.Arrays;

public class DownloadVecEvent extends NaviEvent {
    private final String url;
    private final String key;
    private final byte[] data;
    private final int version;

    public DownloadVecEvent(String url, String key, byte[] data, int version) {
        this.url = url;
        this.key = key;
        this.data = data;
        this.version = version;
    }

    /**
     * Returns the stored array itself, so any change a caller makes to it also shows in this
     * event.
     */
    public byte[] getData() {
        return data;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public String toString() {
        // Arrays.toString prints every byte, so large payloads give very long strings, and a null
        // array prints as null.
        return "DownloadVecEvent{" +
                "url='" + url + '\'' +
                ", key='" + key + '\'' +
                ", data=" + Arrays.toString(data) +
                ", version=" + version +
                '}';
    }
}

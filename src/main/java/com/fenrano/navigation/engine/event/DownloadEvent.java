/*
 * Images the engine wants fetched ahead of use (junction pictures): their addresses.
 */
package com.fenrano.navigation.engine.event;

import java.util.List;

public class DownloadEvent extends NaviEvent {

    private final List<String> urls;

    public DownloadEvent(List<String> urls) {
        this.urls = urls;
    }

    public List<String> getUrls() {
        return urls;
    }

    @Override
    public String toString() {
        return "DownloadEvent{urls=" + urls + '}';
    }
}

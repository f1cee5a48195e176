package com.didi.beatles.im.access.core;

/**
 * Told when a push for the IM module arrives, with its payload and type.
 */
public interface IMNotifyLister {
    void onPushArrive(String param, int type);
}

/*
 * Single-method listener that PushListenerHub calls with each dispatched PushEvent.
 */
package com.didi.sdk.push;

public interface PushEventListener {
    public void onEvent(PushEvent pushEvent);
}

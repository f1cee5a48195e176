/*
 * Receives only start and completion events for a playback identified by an int tag.
 */
package com.didichuxing.driver.sdk.tts;

public interface PlayListener {

    void onStart(int tag);

    void onComplete(int tag);
}

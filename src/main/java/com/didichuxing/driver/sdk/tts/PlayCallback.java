/*
 * Receives start, completion and error events for a playback identified by an int tag.
 */
package com.didichuxing.driver.sdk.tts;

public interface PlayCallback {

    void onStart(int tag);

    void onComplete(int tag);

    void onError(int tag);

}

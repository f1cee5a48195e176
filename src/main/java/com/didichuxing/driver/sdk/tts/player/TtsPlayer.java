/*
 * Speech player contract: initialize, speak text under a request id, cancel by id, release.
 */
package com.didichuxing.driver.sdk.tts.player;

import playback.PlayStateListener;

interface TtsPlayer {

    void initialize();

    boolean play(String content, PlayStateListener callback, int requestId);

    void cancel(int requestId);

    void release();
}

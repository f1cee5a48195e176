/*
 * Process-wide singleton that implements the player contract by forwarding each call unchanged to
 * a DefaultTtsPlayer built when the class is initialized; because that constructor reads the
 * context from Tts.config, the config must be set before getInstance is first used.
 */
package com.didichuxing.driver.sdk.tts.player;

import playback.PlayStateListener;

public class TtsPlayerFacade implements TtsPlayer {

    private static final TtsPlayerFacade instance = new TtsPlayerFacade();

    private TtsPlayer delegate;

    private TtsPlayerFacade() {
        delegate = new DefaultTtsPlayer();
    }

    public static TtsPlayerFacade getInstance() {
        return instance;
    }

    @Override
    public boolean play(String content, PlayStateListener callback, int requestId) {
        return delegate.play(content, callback, requestId);
    }

    @Override
    public void cancel(int requestId) {
        delegate.cancel(requestId);
    }

    @Override
    public void initialize() {
        delegate.initialize();
    }

    @Override
    public void release() {
        delegate.release();
    }

}

/*
 * Speaks the PlayData text through the shared TtsPlayerFacade. onExecute hands the facade the
 * text, the inherited playerListener and the task's hashCode as id. The listener's completion or
 * error report releases the wait in AbsPlayTask.execute. onCancel uses the same hashCode to stop
 * this task's speech.
 */
package com.didichuxing.driver.sdk.tts.task;

import com.didichuxing.driver.sdk.tts.PlayCallback;
import com.didichuxing.driver.sdk.tts.PlayData;
import com.didichuxing.driver.sdk.tts.PlayListener;
import com.didichuxing.driver.sdk.tts.Priority;
import com.didichuxing.driver.sdk.tts.player.TtsPlayerFacade;

import logging.TtsLogger;

/**
 * TTS文字播放类实现,继承抽象播发器 自定义播放逻辑
 */

public class TextPlayTask extends AbsPlayTask {
    private float volume = 0.6F;

    public TextPlayTask(Priority priority, PlayData playData, PlayListener listener) {
        super(priority, playData, listener);
    }

    public TextPlayTask(Priority priority, PlayData playData, PlayCallback listener) {
        super(priority, playData, listener);
    }

    @Override
    public void onExecute() {

        TtsLogger.getInstance().log("TextPlayTask onExecute");
        // With no play data nothing starts and no listener report arrives. execute then waits
        // until cancel or the timeout.
        if (getPlayData() != null) {
            TtsLogger.getInstance().log("TextPlayTask onExecute tts=" + getPlayData().getContent());
            // hashCode is the id here and in onCancel, so a cancel reaches the same request.
            TtsPlayerFacade.getInstance().play(getPlayData().getContent(), playerListener, hashCode());
        }
    }

    @Override
    public void onCancel() {
        // Exceptions from the facade are logged and swallowed. AbsPlayTask.cancel therefore still
        // reaches the latch countDown that wakes the waiting execute.
        try {
            TtsPlayerFacade.getInstance().cancel(hashCode());
        } catch (Exception e) {
            TtsLogger.getInstance().log("TextPlayTask：cancel exception");
        }
    }
}

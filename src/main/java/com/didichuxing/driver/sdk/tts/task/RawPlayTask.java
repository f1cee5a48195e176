/*
 * Plays in-memory audio bytes. onExecute passes the PlayData's raw data to the inherited
 * AudioPlayer's playRaw. The player's completion or error report ends the wait in
 * AbsPlayTask.execute.
 */
package com.didichuxing.driver.sdk.tts.task;

import com.didichuxing.driver.sdk.tts.PlayCallback;
import com.didichuxing.driver.sdk.tts.PlayData;
import com.didichuxing.driver.sdk.tts.PlayListener;
import com.didichuxing.driver.sdk.tts.Priority;

import logging.TtsLogger;

/**
 * 二进制音频播放器
 */

public class RawPlayTask extends PlayerTask {

    public RawPlayTask(Priority priority, PlayData playData, PlayListener callback) {
        super(priority, playData, callback);
    }

    public RawPlayTask(Priority priority, PlayData playData, PlayCallback callback) {
        super(priority, playData, callback);
    }


    @Override
    public void onExecute() {
        TtsLogger.getInstance().log("RawPlayTask onExecute");
        if (player != null) {
            // context is the one captured from Tts.config when this task was constructed. The call
            // only starts playback; the wait happens in AbsPlayTask.
            player.playRaw(context, getPlayData().getRawData());
        }
    }

}

/*
 * Plays audio named by the PlayData content string. onExecute passes the string to the inherited
 * AudioPlayer's playAsset. The player's completion or error report ends the wait in
 * AbsPlayTask.execute.
 */
package com.didichuxing.driver.sdk.tts.task;

import com.didichuxing.driver.sdk.tts.PlayCallback;
import com.didichuxing.driver.sdk.tts.PlayData;
import com.didichuxing.driver.sdk.tts.PlayListener;
import com.didichuxing.driver.sdk.tts.Priority;

import logging.TtsLogger;

/**
 * 音频文件播放器
 */

public class FilePlayTask extends PlayerTask {


    public FilePlayTask(Priority priority, PlayData playData, PlayListener callback) {
        super(priority, playData, callback);
    }

    public FilePlayTask(Priority priority, PlayData playData, PlayCallback callback) {
        super(priority, playData, callback);
    }

    @Override
    public void onExecute() {
        TtsLogger.getInstance().log("FilePlayTask  onExecute");
        if (player != null) {
            // context is the one captured from Tts.config when this task was constructed. The call
            // only starts playback; the wait happens in AbsPlayTask.
            player.playAsset(context, getPlayData().getContent());
        }
    }
}

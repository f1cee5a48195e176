/*
 * Base for tasks played through an AudioPlayer instead of the text-to-speech facade. Each
 * constructor creates a player keyed by the task's hashCode and wired to the inherited
 * playerListener. When that player reports completion or error, the wait in AbsPlayTask.execute
 * ends. Cancelling the task stops the player.
 */
package com.didichuxing.driver.sdk.tts.task;

import android.content.Context;

import com.didichuxing.driver.sdk.tts.PlayCallback;
import com.didichuxing.driver.sdk.tts.PlayData;
import com.didichuxing.driver.sdk.tts.PlayListener;
import com.didichuxing.driver.sdk.tts.Priority;
import com.didichuxing.driver.sdk.tts.Tts;
import com.didichuxing.driver.sdk.tts.player.AudioPlayer;

/**
 * 播放任务,加入播放器相关功能
 */

public abstract class PlayerTask extends AbsPlayTask {
    protected AudioPlayer player = null;
    /**
     * Read once, when the task is constructed; subclasses pass it to the player in onExecute.
     */
    protected Context context = Tts.config.getContext();

    public PlayerTask(Priority priority, PlayData playData, PlayListener callback) {
        super(priority, playData, callback);
        // playerListener is a field initialized inside the AbsPlayTask constructor, so it is
        // already set when this line runs after super returns.
        player = new AudioPlayer(hashCode(), playerListener);
    }

    public PlayerTask(Priority priority, PlayData playData, PlayCallback callback) {
        super(priority, playData, callback);
        player = new AudioPlayer(hashCode(), playerListener);
    }

    @Override
    public void onCancel() {
        if (player != null) {
            // Called from AbsPlayTask.cancel before the latch is released, so playback stops
            // before the waiting thread moves on.
            player.stop3();
        }
    }

}

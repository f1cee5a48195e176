/*
 * Plays one raw resource at a time through a single MediaPlayer, which is reset before each new
 * clip and whenever the caller asks.
 */
package com.didi.security.difaceglobal.bioassay;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.didichuxing.dfbasesdk.utils.LogUtils;

class VoicePlayer {

    private Context context;

    public MediaPlayer player;

    public VoicePlayer(Context context) {
        this.context = context;
        player = new MediaPlayer();
    }

    public void resetPlayer() {
        if (player != null) {
            player.reset();
        }
    }

    public void playRawResource(int resourceId) {
        if (player == null) {
            return;
        }
        // A new clip replaces the current one, because reset returns the player to the idle state
        // that setDataSource requires.
        player.reset();
        try {
            AssetFileDescriptor afd = context.getResources().openRawResourceFd(resourceId);
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // The descriptor can be closed once setDataSource has returned.
            afd.close();

            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    try {
                        player.start();
                    } catch (IllegalStateException e) {
                        LogUtils.logException(e);
                    }
                }
            });
            // prepareAsync returns at once and playback starts in the prepared callback; any
            // failure is only printed, and nothing plays.
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

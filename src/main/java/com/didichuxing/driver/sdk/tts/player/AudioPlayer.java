/*
 * Plays one short audio clip, from a raw resource or an asset, through a MediaPlayer and reports
 * the outcome to a PlayStateListener tagged with the request id fixed at construction. playRaw or
 * playAsset creates the player and starts it, and later the completion listener or stop3 releases
 * it and clears the shared player field. When ThreadOptGate is enabled, stopping and releasing are
 * posted to TtsExecutor instead of running on the calling thread. The field is guarded by the
 * instance lock, and each MediaPlayer's own lock keeps start and stop from running at the same
 * time.
 */
package com.didichuxing.driver.sdk.tts.player;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RawRes;

import com.didichuxing.driver.sdk.tts.ThreadOptGate;
import com.didichuxing.driver.sdk.tts.TtsExecutor;
import com.didiglobal.lambo.TraceFactory;
import playback.PlayStateListener;
import logging.TtsLogger;

/**
 * 播放录音类
 *
 */
public class AudioPlayer {

    /**
     * The clip currently owned by this object; null before playback and after completion or stop
     * have released it.
     */
    private MediaPlayer player;
    /**
     * Echoed back unchanged in every onPlayComplete and onPlayError call.
     */
    private int requestId = -1;
    /**
     * May be null; each notification checks it first.
     */
    private PlayStateListener callback;

    public AudioPlayer(int requestId, PlayStateListener callback) {
        this.requestId = requestId;
        this.callback = callback;
    }

    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(final MediaPlayer player) {
            TtsLogger.getInstance().info("AudioPlayer onCompletion");
            if (ThreadOptGate.isThreadOptEnabled()) {
                TraceFactory.newSpan("").logLowPrioritySimple("AudioPlayer onCompletion");
                final MediaPlayer _player;
                synchronized (AudioPlayer.this) {
                    // The field is cleared only when the finished player is the one still held, so
                    // a newer clip started in the meantime is left alone; any other finished
                    // instance is released without touching the field.
                    if (AudioPlayer.this.player != null && player != null && AudioPlayer.this.player == player) {
                        _player = AudioPlayer.this.player;
                        AudioPlayer.this.player = null;
                    } else {
                        _player = player;
                    }
                }
                // Release is posted to TtsExecutor, so it runs off the thread delivering the
                // completion, after the field was already cleared under the lock.
                if (_player != null) {
                    TtsExecutor.post(new Runnable() {
                        @Override
                        public void run() {
                            TtsLogger.getInstance().info("tts AudioPlayer onCompletion release running on " + Thread.currentThread().getName());
                            try {
                                _player.release();
                            } catch (Throwable e) {
                                TtsLogger.getInstance().error(e);
                            }
                        }
                    });
                }
            } else {
                synchronized (AudioPlayer.this) {
                    if (AudioPlayer.this.player != null && player != null && AudioPlayer.this.player == player) {
                        try {
                            AudioPlayer.this.player.stop();
                        } catch (IllegalStateException e) {
                            TtsLogger.getInstance().error(e);
                        } finally {
                            // release sits in finally so the player is freed even when stop throws
                            // because the player is in a state where stopping is illegal.
                            AudioPlayer.this.player.release();
                            AudioPlayer.this.player = null;
                        }
                    } else {
                        if (player != null) {
                            player.release();
                        }
                    }
                }
            }
            // Completion is reported only after release has run or been scheduled, in both
            // branches.
            if (callback != null) {
                callback.onPlayComplete(requestId);
            }

        }
    };

    private void notifyError() {
        if (callback != null) {
            callback.onPlayError(requestId);
        }
    }

    public synchronized void playRaw(Context context, @RawRes int rawId) {
        // create returns a player that is already prepared, or null when the resource cannot be
        // opened, in which case nothing starts.
        player = MediaPlayer.create(context, rawId);
        if (player != null) {
            synchronized (player) {
                player.setOnCompletionListener(completionListener);
                try {
                    player.start();
                    TtsLogger.getInstance().info("AudioPlayer>>>play  raw");
                } catch (IllegalStateException e) {
                    TtsLogger.getInstance().info(Log.getStackTraceString(e));
                    notifyError();
                }
            }
        }

    }

    public synchronized void playAsset(Context context, String assetPath) {
        if (TextUtils.isEmpty(assetPath)) {
            notifyError();
            return;
        }

        player = new MediaPlayer();
        synchronized (player) {
            player.setOnCompletionListener(completionListener);
            try {
                // openFd needs the asset stored uncompressed in the package; any failure while
                // opening, configuring or preparing ends in onPlayError, and the method returns
                // before starting.
                AssetFileDescriptor afd = context.getResources().getAssets().openFd(assetPath);
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                // prepare is synchronous, so the clip is ready by the time start runs below.
                player.prepare();
                TtsLogger.getInstance().info("AudioPlayer>>>play assetPath：" + assetPath);
            } catch (Exception e) {
                TtsLogger.getInstance().error(e);
                notifyError();
                return;
            }
        }
        try {
            if (player != null) {
                synchronized (player) {
                    player.start();
                }
            }
        } catch (IllegalStateException e) {
            TtsLogger.getInstance().error(e);
            notifyError();
        }
    }

    /**
     * Stops and releases the current clip, if there is one, and reports it as onPlayError, not
     * onPlayComplete; with no clip held it does nothing.
     */
    public synchronized void stop3() {
        if (null != player) {

            if (ThreadOptGate.isThreadOptEnabled()) {
                // Captures the instance so the posted task stops the clip that is current now,
                // even if playRaw or playAsset replaces the field before the task runs.
                final MediaPlayer _player = player;
                TraceFactory.newSpan("").logLowPrioritySimple("AudioPlayer stop");
                TtsExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        TtsLogger.getInstance().info("tts AudioPlayer.stop " + Thread.currentThread().getName());
                        synchronized (_player) {
                            try {
                                _player.stop();
                            } catch (IllegalStateException e) {
                                TtsLogger.getInstance().error(e);
                            } finally {
                                TtsLogger.getInstance().info("AudioPlayer：stop complete");
                                notifyError();
                                _player.release();
                                // The field is cleared only if it still points at the stopped
                                // clip, so a clip started after stop3 is kept.
                                if (player == _player) {
                                    player = null;
                                }
                            }
                        }

                    }
                });
            } else {
                synchronized (player) {
                    try {
                        player.stop();
                    } catch (IllegalStateException e) {
                        TtsLogger.getInstance().error(e);
                    } finally {
                        TtsLogger.getInstance().info("AudioPlayer：stop complete");
                        notifyError();
                        player.release();
                        player = null;
                    }
                }
            }
        }
    }
}

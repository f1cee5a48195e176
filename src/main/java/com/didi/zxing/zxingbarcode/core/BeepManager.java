/*
 * Gives scan feedback as a short sound from a raw resource and, optionally, a 200 ms vibration.
 * The MediaPlayer is prepared once in the constructor and reused for every beep, and beep ignores
 * calls closer than 200 ms apart. close releases the player, and the error listener calls it too;
 * after that, beep plays no sound but may still vibrate. All player access is synchronized on this
 * instance.
 */
package com.didi.zxing.zxingbarcode.core;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;

import com.didi.zxing.R;

import java.io.Closeable;

public final class BeepManager implements MediaPlayer.OnErrorListener, Closeable {
    /**
     * Application context, so holding it does not keep an activity alive.
     */
    private final Context appContext;
    private boolean beepEnabled = true;
    /**
     * With the default false, beep only plays the sound.
     */
    private boolean vibrateEnabled = false;

    private Vibrator vibrator;
    private MediaPlayer mediaPlayer;
    /**
     * elapsedRealtime of the last accepted beep; it starts at 0, so the first call passes.
     */
    private long lastBeepTime;

    public BeepManager(Context context) {
        this.appContext = context.getApplicationContext();
        initialize();
    }

    /**
     * 创建MediaPlayer，失败时返回 null
     */
    private synchronized MediaPlayer createMediaPlayer(Context context) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        // The descriptor is closed by try-with-resources after preparing; any failure releases the
        // half-built player and returns null, which beep tolerates.
        try (AssetFileDescriptor file = context.getResources().openRawResourceFd(R.raw.barcodebeep)) {
            mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());

            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setLooping(false);

            // Fixed volume on both channels.
            mediaPlayer.setVolume(0.1f, 0.1f); // 0.1 is 10%

            // Prepared synchronously, so each later start plays without waiting.
            mediaPlayer.prepare();
            return mediaPlayer;
        } catch (Exception e) {
            mediaPlayer.release();
            return null;
        }
    }

    /**
     * 音频/震动是否满足200ms的间隔要求
     */
    private boolean shouldBeep() {
        // For example, with the last beep at 1000 ms, a call at 1150 is skipped and leaves
        // lastBeepTime unchanged, while a call at 1200 is accepted.
        if (SystemClock.elapsedRealtime() - lastBeepTime < 200) {
            return false;
        }
        lastBeepTime = SystemClock.elapsedRealtime();
        return true;
    }

    /**
     * 初始化提示音与振动
     */
    private synchronized void initialize() {
        if (mediaPlayer == null) {
            mediaPlayer = createMediaPlayer(appContext);
        }
        if (vibrator == null) {
            // API 31 and later obtain the default vibrator through VibratorManager; older releases
            // use VIBRATOR_SERVICE.
            if (Build.VERSION.SDK_INT >= 31) {
                VibratorManager vibratorManager =
                        (VibratorManager) appContext.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
                vibrator = vibratorManager.getDefaultVibrator();
            } else {
                vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
            }
        }
    }

    /**
     * 释放提示音播放器
     */
    @Override
    public synchronized void close() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                // Nulling the field makes later beeps skip the sound.
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放提示音/振动
     */
    public synchronized void beep() {
        if (!shouldBeep()) {
            return;
        }

        if (beepEnabled && mediaPlayer != null) {
            mediaPlayer.start();
        }

        if (vibrateEnabled && vibrator.hasVibrator()) {
            // API 26 and later use a one-shot VibrationEffect at default amplitude; older releases
            // use the duration overload, and both last 200 ms.
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(
                        VibrationEffect.createOneShot(
                                200, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(200);
            }
        }
    }

    /**
     * 监听异常
     */
    @Override
    public synchronized boolean onError(MediaPlayer mp, int what, int extra) {
        // 如果出现错误，释放MediaPlayer
        close();
        // Returning true marks the error as handled, so MediaPlayer does not also call a
        // completion listener.
        return true;
    }
}

/*
 * Forwards Flutter TTS requests to the SDK's Tts queue and reports each task through the callback
 * passed in. Every accepted play request answers in two steps. Right after enqueuing, it sends
 * result code -100 with the task id. Later the PlayCallback sends 0 on completion or -1 on error,
 * with the same task id. Empty input is answered once with -1 and no task id. Priorities arrive as
 * long, are narrowed to int and mapped with Priority.fromInt.
 */
package com.didiglobal.driver_uni_foundation.tts.uni_native;

import android.content.Context;
import android.os.Vibrator;

import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didichuxing.driver.sdk.tts.PlayCallback;
import com.didichuxing.driver.sdk.tts.Priority;
import com.didichuxing.driver.sdk.tts.Tts;

import config.VibrateConfig;

import task.TaskResult;

/**
 * TtsNativeApi 实现类
 * <p>实现Flutter侧调用的TTS语音播报功能
 */
public class TtsNativeApiImpl implements TtsNativeApi {

    @Override
    public void stopAll() {
        Tts.cancelAll();
    }

    @Override
    public void playRawResource(String name, String unused, long priority, RawResourceIdCallback callback) {

        // A null or empty name ends here with a single -1 result, and no task is created.
        if (name == null || name.isEmpty()) {
            TaskResult errorResult = new TaskResult();
            errorResult.setResultCode(-1L);
            callback.onEvent(errorResult);
            return;
        }

        Context context = DriverApplication.getInstance().getApplication();
        // getIdentifier searches the raw resources of the app's own package by name and returns 0
        // when nothing matches.
        int resourceId = context.getResources().getIdentifier(
                name, "raw", context.getPackageName()
        );

        PlayCallback playCallback = new PlayCallback() {
            // Start events are not reported to Flutter.
            @Override
            public void onStart(int taskId) {

            }

            @Override
            public void onComplete(int taskId) {
                // 0 marks success, and the task id links this event to the earlier -100 result.
                TaskResult successResult = new TaskResult();
                successResult.setResultCode(0L);
                successResult.setTaskId(taskId);
                callback.onEvent(successResult);
            }

            @Override
            public void onError(int taskId) {
                // Android端为-1
                TaskResult error = new TaskResult();
                error.setResultCode(-1L);
                error.setTaskId(taskId);
                callback.onEvent(error);
            }
        };

        // appendResource queues the sound. The immediate -100 result carries the task id, which
        // the caller can pass to cancelPlay before completion arrives.
        int taskId = Tts.appendResource(resourceId, Priority.fromInt((int) priority), playCallback);
        TaskResult result = new TaskResult();
        result.setTaskId(taskId);
        result.setResultCode(-100);
        callback.onEvent(result);
    }

    @Override
    public void playText(String ttsText, long priority, TextPlayCallback callback) {
        if (ttsText == null || ttsText.isEmpty()) {
            // 无效的TTS文本
            TaskResult errorResult = new TaskResult();
            errorResult.setResultCode(-1L);
            callback.onEvent(errorResult);
            return;
        }

        PlayCallback playCallback = new PlayCallback() {
            @Override
            public void onStart(int taskId) {
            }

            @Override
            public void onComplete(int taskId) {
                TaskResult successResult = new TaskResult();
                successResult.setResultCode(0L);
                successResult.setTaskId(taskId);
                callback.onEvent(successResult);
            }

            @Override
            public void onError(int taskId) {
                TaskResult error = new TaskResult();
                error.setTaskId(taskId);
                error.setResultCode(-1L);
                callback.onEvent(error);
            }
        };

        // The text is handed to Tts.playUrl, and the id it returns is reported with -100 before
        // any completion event.
        int taskId = Tts.playUrl(ttsText, Priority.fromInt((int) priority), playCallback);
        TaskResult result = new TaskResult();
        result.setTaskId(taskId);
        result.setResultCode(-100);
        callback.onEvent(result);
    }

    @Override
    public void vibrate2() {
        // Vibrates for 2000 milliseconds, and only when VibrateConfig allows it. A missing
        // vibrator service or a refused permission ends in the caught exception.
        if (VibrateConfig.getInstance().isVibrateEnabled()) {
            try {
                Context context = DriverApplication.getInstance().getApplication();
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(2000);
            } catch (Exception e) {
                // 震动失败时忽略
            }
        }
    }

    @Override
    public void cancelPlay(long taskId) {
        // The long id is narrowed back to int, the type the play methods received from Tts.
        Tts.stop2((int) taskId);

    }

    @Override
    public void playTextWithPriority(String ttsText, long priority, boolean isInterrupt, PriorityPlayCallback callback) {
        if (ttsText == null || ttsText.isEmpty()) {
            TaskResult errorResult = new TaskResult();
            errorResult.setResultCode(-1L);
            callback.onEvent(errorResult);
            return;
        }

        PlayCallback realCallback = new PlayCallback() {
            @Override
            public void onStart(int taskId) {

            }

            @Override
            public void onComplete(int taskId) {
                TaskResult successResult = new TaskResult();
                successResult.setTaskId(taskId);
                successResult.setResultCode(0L);
                callback.onEvent(successResult);
            }

            @Override
            public void onError(int taskId) {
                TaskResult errorResult = new TaskResult();
                errorResult.setTaskId(taskId);
                errorResult.setResultCode(-1L);
                callback.onEvent(errorResult);
            }
        };

        // isInterrupt chooses the Tts call. For example, true with priority 2 calls playText,
        // while false queues the same text with appendText at priority 2.
        int taskId = isInterrupt
                ? Tts.playText(ttsText, Priority.fromInt((int) priority), realCallback)
                : Tts.appendText(ttsText, Priority.fromInt((int) priority), realCallback);

        TaskResult result = new TaskResult();
        result.setTaskId(taskId);
        result.setResultCode(-100);
        callback.onEvent(result);
        // Logged after the -100 result is sent, with isInterrupt labelled as manual.
        DriverLogger.getInstance().printInfo("CommonTTSUniNativeImpl", "playWithPriority ttsText: " + ttsText + ";priority: " + priority + ";manual: " + isInterrupt);
    }

    /**
     * Same flow as playRawResource, without the ignored argument and reporting to a
     * RawResourceCallback.
     */
    @Override
    public void playRawResourceSimple(String name, long priority, RawResourceCallback callback) {
        if (name == null || name.isEmpty()) {
            TaskResult errorResult = new TaskResult();
            errorResult.setResultCode(-1L);
            callback.onEvent(errorResult);
            return;
        }

        Context context = DriverApplication.getInstance().getApplication();
        int resourceId = context.getResources().getIdentifier(
                name, "raw", context.getPackageName()
        );

        PlayCallback playCallback = new PlayCallback() {
            @Override
            public void onStart(int taskId) {
            }

            @Override
            public void onComplete(int taskId) {
                // 播放完成回调
                TaskResult successResult = new TaskResult();
                successResult.setResultCode(0L);
                successResult.setTaskId(taskId);
                callback.onEvent(successResult);
            }

            @Override
            public void onError(int taskId) {
                // 播放失败回调
                TaskResult errorResult = new TaskResult();
                errorResult.setResultCode(-1L);
                errorResult.setTaskId(taskId);
                callback.onEvent(errorResult);
            }
        };

        // The task id from appendResource is reported at once with -100, before completion or
        // error.
        int taskId = Tts.appendResource(resourceId, Priority.fromInt((int) priority), playCallback);
        TaskResult result = new TaskResult();
        result.setTaskId(taskId);
        result.setResultCode(-100);
        callback.onEvent(result);
    }
}

/*
 * Declares the TTS operations that Flutter calls natively, together with the callback holders that
 * carry their results back. Each holder keeps a BinaryMessenger and a callbackName. Its onEvent
 * puts that name and the TaskResult map into one envelope and sends it over a shared callback
 * channel using StandardMessageCodec. The four holder classes behave identically and differ only
 * in which play method accepts them. Results travel through these holders, never through return
 * values.
 */
package com.didiglobal.driver_uni_foundation.tts.uni_native;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import task.TaskResult;

import java.util.HashMap;
import java.util.Map;

/**
 * TTS Native API 接口
 *
 * <p>定义Flutter侧调用的TTS语音播报原生接口
 */
public interface TtsNativeApi {

    /**
     * 停止所有TTS播放
     */
    void stopAll();

    /**
     * 播放Raw资源（带回调）
     */
    void playRawResource(String name, String unused, long priority, RawResourceIdCallback callback);

    /**
     * 播放文本（带回调）
     */
    void playText(String ttsText, long priority, TextPlayCallback callback);

    /**
     * 震动
     */
    void vibrate2();

    /**
     * 取消播放
     *
     * @param taskId 播放任务ID
     */
    void cancelPlay(long taskId);

    /**
     * 带优先级的文本播放
     */
    void playTextWithPriority(String ttsText, long priority, boolean isInterrupt,
                              PriorityPlayCallback callback);

    /**
     * Raw资源播放回调
     */
    class RawResourceCallback {
        /**
         * Sent with every event so the receiving side can tell which pending callback a result
         * belongs to.
         */
        public String callbackName;

        private BinaryMessenger messenger;

        public RawResourceCallback(BinaryMessenger messenger, String callbackName) {
            this.messenger = messenger;
            this.callbackName = callbackName;
        }

        /**
         * A new channel object is built for every event, and the send expects no reply. Every
         * value in result.toMap() must be encodable by StandardMessageCodec.
         */
        public void onEvent(TaskResult result) {
            Map<String, Object> resMap = new HashMap<>();
            resMap.put("callbackName", callbackName);
            resMap.put("data", result.toMap());

            // This channel name must match the one Flutter listens on, and it is identical in all
            // four callback classes.
            BasicMessageChannel<Object> channel = new BasicMessageChannel<>(
                    messenger, 
                    "com.didi.flutter.uni_api.UniCallbackManager.callback_channel.duf", 
                    StandardMessageCodec.INSTANCE
            );
            channel.send(resMap);
        }
    }

    /**
     * 按优先级播放Raw资源（带回调）
     */
    void playRawResourceSimple(String name, long priority, RawResourceCallback callback);

    /**
     * Raw资源ID播放回调
     */
    class RawResourceIdCallback {
        /**
         * Used by playRawResource, whose extra string argument is ignored.
         */
        public String callbackName;

        private BinaryMessenger messenger;

        public RawResourceIdCallback(BinaryMessenger messenger, String callbackName) {
            this.messenger = messenger;
            this.callbackName = callbackName;
        }

        /**
         * Same envelope as RawResourceCallback: callbackName plus the result map under data.
         */
        public void onEvent(TaskResult result) {
            Map<String, Object> resMap = new HashMap<>();
            resMap.put("callbackName", callbackName);
            resMap.put("data", result.toMap());

            BasicMessageChannel<Object> channel = new BasicMessageChannel<>(
                    messenger, 
                    "com.didi.flutter.uni_api.UniCallbackManager.callback_channel.duf", 
                    StandardMessageCodec.INSTANCE
            );
            channel.send(resMap);
        }
    }

    /**
     * 文本播放回调
     */
    class TextPlayCallback {
        public String callbackName;

        private BinaryMessenger messenger;
        public TextPlayCallback(BinaryMessenger messenger, String callbackName) {
            this.messenger = messenger;
            this.callbackName = callbackName;
        }

        /**
         * Same envelope and channel as the other callback classes.
         */
        public void onEvent(TaskResult result) {
            Map<String, Object> resMap = new HashMap<>();
            resMap.put("callbackName", callbackName);
            resMap.put("data", result.toMap());

            BasicMessageChannel<Object> channel = new BasicMessageChannel<>(
                    messenger, 
                    "com.didi.flutter.uni_api.UniCallbackManager.callback_channel.duf", 
                    StandardMessageCodec.INSTANCE
            );
            channel.send(resMap);
        }
    }

    /**
     * 带优先级文本播放回调
     */
    class PriorityPlayCallback {
        /**
         * Used by playTextWithPriority for both interrupting and queued playback.
         */
        public String callbackName;

        private BinaryMessenger messenger;

        public PriorityPlayCallback(BinaryMessenger messenger, String callbackName) {
            this.messenger = messenger;
            this.callbackName = callbackName;
        }

        /**
         * Same envelope and channel as the other callback classes.
         */
        public void onEvent(TaskResult result) {
            Map<String, Object> resMap = new HashMap<>();
            resMap.put("callbackName", callbackName);
            resMap.put("data", result.toMap());

            BasicMessageChannel<Object> channel = new BasicMessageChannel<>(
                    messenger, 
                    "com.didi.flutter.uni_api.UniCallbackManager.callback_channel.duf", 
                    StandardMessageCodec.INSTANCE
            );
            channel.send(resMap);
        }
    }
}

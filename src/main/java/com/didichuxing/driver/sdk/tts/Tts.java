/*
 * Static entry point for speech playback. Callers set a TtsConfig with setConfig, optionally call
 * init, then use the play, append and stop methods, which all delegate to one lazily built
 * TtsService. While no config is set, calls go to NullTtsEngine instead. With TtsController, play
 * methods return the task's hash code as an id for stop2.
 */
package com.didichuxing.driver.sdk.tts;

import androidx.annotation.RawRes;

public final class Tts {

    public static TtsConfig config;
    private static TtsService service;

    private Tts() {

    }

    /**
     * 是否能播放
     */
    private static boolean isEnabled() {
        return config != null && config.isEnabled();
    }

    /**
     * Creates and initializes the controller on first use once a config exists; later calls reuse
     * the same instance.
     */
    private static TtsService getService() {
        if (config == null) {
            return NullTtsEngine.getInstance();
        }
        if (service == null) {
            service = new TtsController();
            service.initialize2();
        }
        return service;
    }

    /**
     * Fails fast without a config or context; otherwise builds the controller now rather than at
     * the first play call.
     */
    public static void init() {
        if (config == null || config.getContext() == null) {
            throw new RuntimeException("TTS must have config and context");
        }
        getService();
    }

    /**
     * @param text tips
     */
    public static int playText(String text, Priority priority, PlayCallback callback) {
        return getService().playText(text, priority, callback);
    }

    public static int playTextWithListener(String text, Priority priority, PlayListener listener) {
        return getService().playTextWithListener(text, priority, listener);
    }

    public static int appendText(String text, Priority priority, PlayCallback callback) {
        return getService().appendText(text, priority, callback);
    }

    public static int appendTextWithListener(String text, Priority priority, PlayListener listener) {
        return getService().appendTextWithListener(text, priority, listener);
    }


    /**
     * Defaults to Priority.PUSH_MSG with no callback.
     */
    public static int playResource(@RawRes int resId) {
        return playResourceWithPriority(resId, Priority.PUSH_MSG);
    }

    public static int playResourceWithPriority(@RawRes int resId, Priority priority) {
        return getService().playResourceSilently(resId, priority);
    }

    /**
     * Goes through playResource, which queues behind current playback without cancelling anything.
     */
    public static int appendResource(@RawRes int resId, Priority priority, PlayCallback callback) {
        return getService().playResource(resId, priority, callback);
    }

    /**
     * @param text 非空且未被过滤时播报
     */
    @Deprecated
    public static void playTextIfNew(String text, Priority priority) {
        // Only this entry point checks config.isEnabled(); when it is disabled, the method returns
        // before the service is created.
        if(!isEnabled()){
            return;
        }
        getService().playTextIfNew(text, priority, null);
    }

    /**
     * @param url 播报url资源
     */
    public static int playUrl(String url, Priority priority, PlayCallback callback){
        return getService().playSpeechNoCheck(url, priority, callback);
    }

    /**
     * Releases through the service, building and initializing the controller first if it did not
     * exist yet.
     */
    public static void release2() {
        getService().release();
    }

    public static void setConfig(TtsConfig ttsConfig) {
        if (ttsConfig == null || ttsConfig.getContext() == null) {
            throw new RuntimeException("TTS must have config and context");
        }
        Tts.config = ttsConfig;
    }

    public static void stop2(int id) {
        getService().stop(id);
    }

    public static void cancelAll() {
        getService().cancelAll();
    }
}

package com.didichuxing.driver.sdk.tts;

interface TtsService {


    /**
     * 初始化
     */
    void initialize2();

    /**
     * 播放内置语音资源
     * @param resId tips
     * @param priority pri
     */
    int playResource(int resId, Priority priority, PlayCallback callback);

    int playResourceSilently(int resId, Priority priority);

    /**
     * 播放TTS资源
     * @param text tips
     */
    int playText(String text, Priority priority, PlayCallback callback);


    /**
     * 仅在文本非空且未被过滤时播放
     * @param text tips
     */
    @Deprecated
    int playTextIfNew(String text, Priority priority, PlayListener listener);

    /**
     * 播放TTS资源
     * @param text tips
     */
    int playTextWithListener(String text, Priority priority, PlayListener listener);

    /**
     * 取消所有播放任务
     */
    void cancelAll();

    /**
     * 释放资源
     */
    void release();

    /**
     * 停止播放
     * @param taskId 任务标识
     */
    void stop(int taskId);

    /**
     * 追加文本，不取消当前播放
     * @param text 文本
     * @param priority priority
     * @param callback tips play callback
     */
    int appendText(String text, Priority priority, PlayCallback callback);


    int appendTextWithListener(String text, Priority priority, PlayListener listener);


    int playSpeechNoCheck(String urlOrPath, Priority priority, PlayCallback callback);
}

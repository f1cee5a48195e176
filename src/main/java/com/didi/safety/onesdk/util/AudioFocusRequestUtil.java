package com.didi.safety.onesdk.util;

import android.media.AudioFocusRequest;

/**
 * AudioFocusRequest.Builder 
 * 工具类
 * 用于 API 26+ 创建 AudioFocusRequest
 */
public final class AudioFocusRequestUtil {

    /**
     * 创建 AudioFocusRequest.Builder
     */
    public static AudioFocusRequest.Builder createAudioFocusRequestBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }
}

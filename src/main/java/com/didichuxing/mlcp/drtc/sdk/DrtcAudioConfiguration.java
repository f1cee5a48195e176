/*
 * Holds the audio capture settings: mode, sample rate, PCM encoding, capture source, and flags for
 * hardware echo cancellation, noise suppression and stereo input. Instances come only from the
 * static Builder and start with the field defaults. Setters adjust them and return the same object
 * so calls can be chained, and getters read the values back.
 */
package com.didichuxing.mlcp.drtc.sdk;

import android.media.AudioFormat;
import android.media.MediaRecorder;

public class DrtcAudioConfiguration {

    // 音频模式
    private             int     audioMode                = 3;
    //  默认 16kHz
    private             int     audioSample              = 16000;
    //  默认 16bitPCM 格式
    private             int     audioFormat              = AudioFormat.ENCODING_PCM_16BIT;
    // 默认使用硬件回声消除
    private             boolean useHWAcousticEchoCanceler = true;
    //  默认本地降噪
    private             boolean useHWNoiseSuppressor      = true;
    //  默认单声道
    private             boolean useStereoInput            = false;
    //  默认语音
    private             int     audioSource              = MediaRecorder.AudioSource.VOICE_COMMUNICATION;

    /**
     * Private so that Builder is the only way to create an instance.
     */
    private DrtcAudioConfiguration() {}

    public static DrtcAudioConfiguration Builder() {
        return new DrtcAudioConfiguration();
    }

    public int getAudioFormat() {
        return audioFormat;
    }

    public int getAudioMode() {
        return audioMode;
    }

    public int getAudioSample() {
        return audioSample;
    }

    public int getAudioSource() {
        return audioSource;
    }

    public boolean getUseHWAcousticEchoCanceler() {
        return useHWAcousticEchoCanceler;
    }


    public boolean getUseHWNoiseSuppressor() {
        return useHWNoiseSuppressor;
    }

    public boolean getUseStereoInput() {
        return useStereoInput;
    }

    /**
     * 音频模式
     * @param audioMode 小于 4 时生效
     */
    public DrtcAudioConfiguration setAudioMode(int audioMode) {
        // Values of 4 or more are ignored and the previous mode is kept, e.g. setAudioMode(5)
        // leaves 3; negative values are accepted.
        if (audioMode < 4) this.audioMode = audioMode;
        return this;
    }

    /**
     * 音频采样率
     * @param audioSample 小于 16000 时生效
     */
    public DrtcAudioConfiguration setAudioSample(int audioSample) {
        // Only rates below 16000 replace the current one, so 8000 is stored while 48000 is
        // silently ignored, and the rate can never rise above the 16000 default.
        if (audioSample < 16000) this.audioSample = audioSample;
        return this;
    }

    /**
     * 音频采集源
     * @param source media.VOICE_CALL ，media.VOICE_COMMUNICATION,media.MIC
     */
    public DrtcAudioConfiguration setAudioSource(int source) {
        // No check is made, so any integer becomes the source.
        this.audioSource = source;
        return this;
    }

    /**
     * 是否使用本地降噪
     * @param use denoised
     */
    public DrtcAudioConfiguration setHWNoiseSuppressor(boolean use) {
        this.useHWNoiseSuppressor = use;
        return this;
    }

    /**
     * 是否使用硬件回声消除
     * @param use
     */
    public DrtcAudioConfiguration setUseHWAcousticEchoCanceler(boolean use) {
        this.useHWAcousticEchoCanceler = use;
        return this;
    }

    /**
     * 是否使用立体声输入
     * @param use stereo
     */
    public DrtcAudioConfiguration setUseStereoInput(boolean use) {
        this.useStereoInput = use;
        return this;
    }
}

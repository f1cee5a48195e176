/*
 * Captures microphone audio with the voice-communication source as 16 kHz mono 16-bit PCM and
 * hands it in 320-byte frames to one listener. The constructor builds the AudioRecord up front,
 * leaving it null if the platform rejects the format. run() is meant for a worker thread: it loops
 * reading frames until stop() clears the running flag, then stops and releases the recorder.
 */
package com.didichuxing.mlcp.drtc.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;

public class AudioRecorder implements Runnable {

    private final int captureSampleRate = 48000;

    private final int sampleRate = 16000;

    private final int frameSamples = 960;// 60ms

    /**
     * 16000 samples per second * 0.01 s * 2 bytes per sample = 320 bytes per frame read.
     */
    private final int frameBytes = 320;// 10ms of 16-bit mono at 16 kHz

    private final int bufferSampleRate = 16000;


    private final int channelConfig = AudioFormat.CHANNEL_IN_MONO;

    private final int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;

    private boolean recording = false;
    private AudioDataListener listener = null;
    /**
     * Volatile because stop() is called from a different thread than the one looping in run().
     */
    private volatile boolean running = true;
    private AudioRecord audioRecord;

    public static AudioRecorder create() {
        return new AudioRecorder();
    }

    private AudioRecorder() {
        audioRecord = initAudioRecord();
    }

    private synchronized AudioRecord initAudioRecord() {
        int source = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
        int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioEncoding);
        if (minBufferSize == AudioRecord.ERROR_BAD_VALUE ||
                minBufferSize == AudioRecord.ERROR) {
            return null;
        }
        if (minBufferSize <= 0) {
            new StringBuilder().append("createAudioRecord -> illegal buffer size: ").append(minBufferSize);
            return null;
        }
        // The buffer is twice the platform minimum, e.g. 1280 bytes when the minimum is 640.
        return createAudioRecord(source, sampleRate, channelConfig, audioEncoding, minBufferSize * 2);
    }

    /**
     * AudioRecord.Builder needs API 23, matching the M target; no permission check is made here.
     */
    @SuppressLint("MissingPermission")
    @TargetApi(Build.VERSION_CODES.M)
    private static AudioRecord createAudioRecord(
            int audioSource,
            int saveRate,
            int channel,
            int encoding,
            int bufferSize) {
        AudioRecord recorder = new AudioRecord.Builder()
                .setAudioSource(audioSource)
                .setAudioFormat(new AudioFormat.Builder()
                        .setEncoding(encoding) // 16BIT
                        .setSampleRate(saveRate) // 16k Hz
                        .setChannelMask(channel) // MONO or STEREO
                        .build())
                        .setBufferSizeInBytes(bufferSize)
                .build();

        return recorder;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setListener(AudioDataListener listener) {
        // Only the first non-null listener is kept; later calls are ignored, including ones
        // passing null.
        if (this.listener == null) {
            this.listener = listener;
        }
    }

    public void stop() {
        this.running = false;
    }

    @Override
    public void run() {
        if (audioRecord == null) {
            return;
        }

        audioRecord.startRecording();
        recording = true;
        // running is not reset here, so a stop() made before run() reaches this line still
        // ends the loop.

        while (running) {
            try {
                byte[] data = SafeAllocator.allocate(frameBytes);

                // A null buffer from SafeAllocator, after failed allocation or during its ban,
                // skips this frame and the loop tries again at once.
                if (data == null) {
                    continue;
                }
                int len = audioRecord.read(data, 0, data.length);
                if (len <= 0) {
                    continue;
                }
                if (this.listener != null) {
                    // The full 320-byte array is passed even if read returned fewer bytes; a new
                    // array is allocated for every frame, so the listener may keep it.
                    this.listener.onAudioData(data);
                }
            } catch (Throwable e) {
                e.getMessage();
            }
        }
        // Reached only after stop(); the recorder is stopped and released here.
        recording = false;
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
    }

    public interface AudioDataListener {
        void onAudioData(byte[] pcmData);
    }
}

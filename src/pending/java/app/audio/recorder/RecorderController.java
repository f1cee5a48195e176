/*
 * Contract for driving an audio recording through start, pause, resume and stop. It also sets the
 * audio config and recorder callback and reports whether recording is active.
 */
package app.audio.recorder;

import com.didi.sdk.audiorecorder.helper.recorder.AudioConfig;
import com.didi.sdk.audiorecorder.helper.recorder.AudioRecorder;

public interface RecorderController {
    void start();

    void pause();

    void resume();

    void stop();

    void setAudioConfig(AudioConfig config);

    void setRecorderCallback(AudioRecorder.Callback callback);

    boolean isRecording();
}

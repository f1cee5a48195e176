/*
 * Records trip audio through one MediaRecorder that is held only between a successful start and
 * the next stop, so isRecording reports whether that recorder exists. Every method synchronizes on
 * the instance, so start and stop never interleave. start needs a ContextProvider from the service
 * loader to find the files directory; with none it logs and records nothing.
 */
package app.facade.impl;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.Log;

import app.context2.ContextProvider;
import app.facade.RecordingController;

import com.didichuxing.foundation.spi.ServiceLoader;

import java.io.File;

/**
 * The recorder behind RecordingControllerProxy: the trip audio recorded while the driver is out,
 * written as AAC to the app's files (recording/trip.m4a). A recorder that cannot start (no
 * microphone or permission) leaves the state at not recording.
 */
public final class AudioRecordingController implements RecordingController {

    private static final String TAG = "AudioRecording";

    private MediaRecorder recorder;

    private Listener listener;

    @Override
    public synchronized boolean isRecording() {
        return recorder != null;
    }

    @Override
    public synchronized void start() {
        // A second start while recording returns at once and does not reopen the file.
        if (recorder != null) {
            return;
        }
        ContextProvider provider = ServiceLoader.create(ContextProvider.class).getProvider();
        if (provider == null) {
            Log.w(TAG, "no context to record into");
            return;
        }
        Context context = provider.getContext();
        File dir = new File(context.getFilesDir(), "recording");
        dir.mkdirs();
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(new File(dir, "trip.m4a").getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
            // The field is set only after start succeeds, so any failure above leaves isRecording
            // false.
            recorder = mediaRecorder;
        } catch (Exception e) {
            Log.w(TAG, "recording could not start", e);
            // Frees the recorder that failed to start, since it is never stored.
            mediaRecorder.release();
        }
    }

    @Override
    public synchronized void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public synchronized void stop() {
        if (recorder == null) {
            return;
        }
        try {
            // MediaRecorder.stop throws when no data was captured; the finally block still
            // releases and clears the recorder so a later start can run.
            recorder.stop();
        } catch (RuntimeException e) {
            Log.w(TAG, "recording stopped with no data", e);
        } finally {
            recorder.release();
            recorder = null;
        }
    }
}

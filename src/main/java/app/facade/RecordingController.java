package app.facade;

/**
 * Contract to start, stop and query a recording, with a Listener type that declares no methods.
 */
public interface RecordingController {

    interface Listener {

    }

    boolean isRecording();

    void start();

    void setListener(Listener listener);

    void stop();
}

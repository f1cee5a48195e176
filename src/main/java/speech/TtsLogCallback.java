package speech;

/**
 * Receives the voice (TTS) module's log lines and failures, each with the module's prefix.
 */
public interface TtsLogCallback {

    void onLog(String prefix, String info);

    void onError(String prefix, Throwable e);
}

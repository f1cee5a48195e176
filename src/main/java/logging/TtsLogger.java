/*
 * The voice (TTS) module's log: log for the task flow, info for the players, error and logError
 * for failures, all under the "Tts" tag of the shared logger (LoggerFactory2).
 */
package logging;

public final class TtsLogger {

    private static final TtsLogger INSTANCE = new TtsLogger();
    private static final String TAG = "Tts ";

    private TtsLogger() {
    }

    public static TtsLogger getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        LoggerFactory2.getLogger().debug(TAG + message);
    }

    public void info(String message) {
        LoggerFactory2.getLogger().info(TAG + message);
    }

    public void error(Throwable throwable) {
        LoggerFactory2.getLogger().error(TAG + throwable, throwable);
    }

    public void logError(Throwable throwable) {
        error(throwable);
    }
}

/*
 * One-call log line: writes the message at info level through the process logger (LoggerFactory2).
 */
package logging;

public final class Logger {
    private Logger() {
    }

    public static void log(String message) {
        LoggerFactory2.getLogger().info(message);
    }
}

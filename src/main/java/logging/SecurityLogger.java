/*
 * Log line of the security environment monitors: writes the message at info level through the
 * process logger (LoggerFactory2).
 */
package logging;

public final class SecurityLogger {
    private SecurityLogger() {
    }

    public static void log(String message) {
        LoggerFactory2.getLogger().info(message);
    }
}

/*
 * Logging contract with a numeric level setter, four message levels, and an error variant that
 * also takes a Throwable; log writes a tagged line through LoggerFactory2.
 */
package logging;

public interface Logger2 {
    void setLevel(int level);
    void verbose(String message);
    void info(String message);
    void debug(String message);
    void error(String message);
    void error(String message, Throwable throwable);

    /** Writes a tagged info line through the process logger (LoggerFactory2). */
    static void log(String tag, String message) {
        LoggerFactory2.getLogger().info(tag + ": " + message);
    }
}

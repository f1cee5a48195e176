/*
 * Logging contract with a numeric level setter, four message levels, and an error variant that
 * also takes a Throwable.
 */
package logging;

public interface Logger2 {
    void setLevel(int level);
    void verbose(String message);
    void info(String message);
    void debug(String message);
    void error(String message);
    void error(String message, Throwable throwable);
}

/*
 * Lazy singleton whose getLevel always returns INFO. The holder class creates the instance on the
 * first getInstance call.
 */
package app.log.config;

import com.didi.sdk.logging.Level;

public class LogConfig {
    public static LogConfig getInstance() {
        return LogConfigHolder.INSTANCE;
    }

    public Level getLevel() {
        return Level.INFO;
    }

    private static final class LogConfigHolder {
        private static final LogConfig INSTANCE = new LogConfig();
    }
}

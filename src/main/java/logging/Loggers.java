/*
 * The shared tagged logger the blank-screen check's settings report through: Loggers.logger.log
 * writes "tag: message" at info level through the process logger (LoggerFactory2).
 */
package logging;

public final class Loggers {
    public static final TaggedLogger logger = new TaggedLogger();

    private Loggers() {
    }

    public static final class TaggedLogger {
        public void log(String tag, String message) {
            Logger2.log(tag, message);
        }
    }
}

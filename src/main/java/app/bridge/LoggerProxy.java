/*
 * Singleton that forwards three logging forms (plain, tagged, and with an int level) to the
 * LogSink implementation looked up once at construction; with no implementation, every message is
 * discarded.
 */
package app.bridge;

public final class LoggerProxy implements LogSink {
    private final LogSink delegate;

    private static final class InstanceHolder {
        static final LoggerProxy instance;
        static {
            instance = new LoggerProxy();
        }
    }

    public static final LoggerProxy getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public final void logInfo(final String message) {
        final LogSink target = delegate;
        if (target != null) {
            target.logInfo(message);
        }
    }

    @Override
    public final void logWithTag(final String tag, final String message) {
        final LogSink target = delegate;
        if (target != null) {
            target.logWithTag(tag, message);
        }
    }

    @Override
    public final void logLevel(final int level, final String message) {
        // The level is passed through unchanged; its meaning and range are left entirely to the
        // delegate.
        final LogSink target = delegate;
        if (target != null) {
            target.logLevel(level, message);
        }
    }

    private LoggerProxy() {
        // Provided through the SPI; may be null.
        delegate = com.didichuxing.foundation.spi.ServiceLoader.create(LogSink.class).getProvider();
    }
}

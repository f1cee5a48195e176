/*
 * Singleton that forwards event ids to the EventReporter implementation looked up once at
 * construction; with no implementation, events are dropped.
 */
package app.bridge;

public final class EventReporterProxy implements EventReporter {
    private final EventReporter delegate;

    private static final class InstanceHolder {
        static final EventReporterProxy instance;
        static {
            instance = new EventReporterProxy();
        }
    }

    public static final EventReporterProxy getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public final void reportEvent(final String eventId) {
        // The delegate never changes after construction and nothing is queued, so with no
        // implementation every event is lost for as long as this instance lives.
        final EventReporter target = delegate;
        if (target != null) {
            target.reportEvent(eventId);
        }
    }

    private EventReporterProxy() {
        // Provided through the SPI; may be null.
        delegate = com.didichuxing.foundation.spi.ServiceLoader.create(EventReporter.class).getProvider();
    }
}

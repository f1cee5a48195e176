/*
 * Singleton that forwards each result, a long event and a reason string, to the ResultCallback2
 * implementation looked up once when the instance is built; with no implementation, results are
 * dropped silently.
 */
package app.bridge;

public final class TimedEventProxy implements app.bridge.ResultCallback2 {
    private final app.bridge.ResultCallback2 delegate;

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization makes that creation happen exactly once, even across threads.
     */
    private static final class InstanceHolder {
        static final TimedEventProxy instance;
        static {
            instance = new TimedEventProxy();
        }
    }

    public static final TimedEventProxy getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public final void onResult(long event, final String reason) {
        final app.bridge.ResultCallback2 target = delegate;
        if (target != null) {
            target.onResult(event, reason);
        }
    }

    private TimedEventProxy() {
        // Provided through the SPI; may be null.
        delegate = com.didichuxing.foundation.spi.ServiceLoader.create(app.bridge.ResultCallback2.class).getProvider();
    }
}

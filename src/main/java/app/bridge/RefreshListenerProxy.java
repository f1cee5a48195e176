/*
 * Singleton that relays onRefresh to the RefreshListener implementation found once at
 * construction; when there is none, the notification is dropped.
 */
package app.bridge;

public final class RefreshListenerProxy implements RefreshListener {
    private final RefreshListener delegate;

    private static final class InstanceHolder {
        static final RefreshListenerProxy instance;
        static {
            instance = new RefreshListenerProxy();
        }
    }

    /**
     * The holder class builds the instance lazily and exactly once.
     */
    public static final RefreshListenerProxy getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public final void onRefresh() {
        final RefreshListener target = delegate;
        if (target != null) {
            target.onRefresh();
        }
    }

    private RefreshListenerProxy() {
        // Provided through the SPI; may be null.
        delegate = com.didichuxing.foundation.spi.ServiceLoader.create(RefreshListener.class).getProvider();
    }
}

package app.facade;

/**
 * Exposes the attribution tracker's install id by forwarding to a delegate fetched once when the
 * class initializes, and returns null when that delegate is absent. Callers reach it only through getInstance.
 */
public final class DeviceInfoProxy implements AnalyticsTracker {

    private static final DeviceInfoProxy INSTANCE;

    private final AnalyticsTracker delegate;

    static {
        INSTANCE = new DeviceInfoProxy();
    }

    public static final DeviceInfoProxy getInstance() {
        return INSTANCE ;
    }

    private DeviceInfoProxy() {
        this.delegate = com.didichuxing.foundation.spi.ServiceLoader.create(AnalyticsTracker.class).getProvider();
    }

    @Override
    public final String getAppsFlyerUid() {
        return delegate != null ? delegate.getAppsFlyerUid() : null;
    }
}

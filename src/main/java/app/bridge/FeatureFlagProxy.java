/*
 * Singleton that answers isReady from the ReadyCheck implementation looked up once at
 * construction.
 */
package app.bridge;

public final class FeatureFlagProxy implements ReadyCheck {
    private final ReadyCheck delegate;

    private static final class InstanceHolder {
        static final FeatureFlagProxy instance;
        static {
            instance = new FeatureFlagProxy();
        }
    }

    public static final FeatureFlagProxy getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public final boolean isReady() {
        final ReadyCheck target = delegate;
        // With no delegate it reports not ready, so readiness is never assumed.
        if (target == null) {
            return false;
        }
        return target.isReady();
    }

    private FeatureFlagProxy() {
        // Provided through the SPI; may be null.
        delegate = com.didichuxing.foundation.spi.ServiceLoader.create(ReadyCheck.class).getProvider();
    }
}

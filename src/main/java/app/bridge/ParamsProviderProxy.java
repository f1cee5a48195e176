/*
 * Singleton that returns the parameter map from the ParamsProvider implementation found once at
 * construction, or null when there is none.
 */
package app.bridge;

import java.util.Map;

public final class ParamsProviderProxy implements ParamsProvider {
    private final ParamsProvider delegate;

    private static final class InstanceHolder {
        static final ParamsProviderProxy instance;
        static {
            instance = new ParamsProviderProxy();
        }
    }

    public static final ParamsProviderProxy getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public final Map<String, Object> getParams() {
        final ParamsProvider target = delegate;
        // Callers get null rather than an empty map here, so they must check before iterating or
        // reading keys.
        if (target == null) {
            return null;
        }
        return target.getParams();
    }

    private ParamsProviderProxy() {
        // Provided through the SPI; may be null.
        delegate = com.didichuxing.foundation.spi.ServiceLoader.create(ParamsProvider.class).getProvider();
    }
}

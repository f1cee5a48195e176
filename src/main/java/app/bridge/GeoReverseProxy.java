/*
 * Singleton that hands a reverse-geocoding response callback to the GeoReverseCallback
 * implementation found once at construction; with no implementation, the callback is never passed
 * on.
 */
package app.bridge;

import com.didiglobal.service_api.model.NGeoReverseResponse;

public final class GeoReverseProxy implements app.bridge.GeoReverseCallback {
    private final app.bridge.GeoReverseCallback delegate;

    private static final class InstanceHolder {
        static final GeoReverseProxy instance;
        static {
            instance = new GeoReverseProxy();
        }
    }

    public static final GeoReverseProxy getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public final void onGeoReverse(final com.garvidor.didi.tnet.ResponseCallback<NGeoReverseResponse> spi) {
        // The callback is only handed over, never invoked here, so when and whether it fires is up
        // to the delegate; with no delegate, nothing in this class ever calls it.
        final app.bridge.GeoReverseCallback target = delegate;
        if (target != null) {
            target.onGeoReverse(spi);
        }
    }

    private GeoReverseProxy() {
        // Provided through the SPI; may be null.
        delegate = com.didichuxing.foundation.spi.ServiceLoader.create(app.bridge.GeoReverseCallback.class).getProvider();
    }
}

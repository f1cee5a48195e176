package app.facade;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.driver.sdk.push.protobuf.CoordinateType;

/**
 * Forwards starting, stopping, listener registration, update-interval changes and position reads
 * to a delegate fetched once during class initialization and shared through getInstance. With no
 * delegate, the control calls do nothing and isStarted is false. Numeric reads return 0.0, and the
 * coordinate type and last known location are null.
 */
public final class LocationServiceProxy implements LocationService {

    private static final LocationServiceProxy INSTANCE;

    private final LocationService delegate;

    static {
        INSTANCE = new LocationServiceProxy();
    }

    public static final LocationServiceProxy getInstance() {
        return INSTANCE;
    }

    private LocationServiceProxy() {
        this.delegate = com.didichuxing.foundation.spi.ServiceLoader.create(LocationService.class).getProvider();
    }

    @Override
    public final void start() {
        if (delegate != null) {
            delegate.start();
        }
    }

    @Override
    public final boolean isStarted() {
        return delegate != null && delegate.isStarted();
    }

    @Override
    public final void addListener(com.didichuxing.bigdata.dp.locsdk.g_2 listener) {
        if (delegate != null) {
            // With no delegate, the listener is dropped and never receives updates, even if start
            // is called later.
            delegate.addListener(listener);
        }
    }

    @Override
    public final void stop() {
        if (delegate != null) {
            delegate.stop();
        }
    }

    @Override
    public final void setUpdateInterval(DIDILocationUpdateOption.IntervalMode mode) {
        if (delegate != null) {
            delegate.setUpdateInterval(mode);
        }
    }

    @Override
    public final double getAltitude() {
        // Altitude and accuracy use the same 0.0 fallback as latitude and longitude.
        return delegate != null ? delegate.getAltitude() : 0.0D;
    }

    @Override
    public final double getAccuracy() {
        return delegate != null ? delegate.getAccuracy() : 0.0D;
    }

    @Override
    public final CoordinateType getCoordinateType() {
        return delegate != null ? delegate.getCoordinateType() : null;
    }

    @Override
    public final DIDILocation getLastKnownLocation() {
        return delegate != null ? delegate.getLastKnownLocation() : null;
    }

    @Override
    public final double getLatitude() {
        // A 0.0 here cannot be told apart from a real latitude of 0.0. A null getLastKnownLocation
        // is the sign that the fallback was used.
        return delegate != null ? delegate.getLatitude() : 0.0D;
    }

    @Override
    public final double getLongitude() {
        return delegate != null ? delegate.getLongitude() : 0.0D;
    }
}

/*
 * Supplies the optional location source. get calls getLocationProvider, which takes the
 * Application from applicationProvider and passes it to provideLocationProvider.
 * provideLocationProvider returns GeolocationModule.createLocationProvider's result as is. That
 * result is null when neither Play services nor Huawei services are available, and every layer
 * returns the null unchanged. Callers of get must therefore accept a null Object. The static
 * counters are shared across instances and calls.
 */
package app.di;

import android.app.Application;

import androidx.annotation.Nullable;

import com.telrofen.welcome_sdk.ui.geolocation.LocationSource2;

import javax.inject.Provider;

public final class LocationProviderFactory implements Provider {
    // Rolling counters; on some parities a call deliberately faults.
    private static int nextSequence;
    private static int sequenceIndex = 1;
    private final Provider<Application> applicationProvider;
    private final GeolocationModule module;

    public LocationProviderFactory(GeolocationModule geolocationModule, Provider<Application> provider2) {
        this.module = geolocationModule;
        this.applicationProvider = provider2;
    }

    public static LocationProviderFactory create(GeolocationModule geolocationModule, Provider<Application> provider2) {
        LocationProviderFactory locationProviderFactory = new LocationProviderFactory(geolocationModule, provider2);
        // Fresh counters give i = 1 + 57 = 58; the value is even, so the factory is returned and
        // nextSequence becomes 58.
        int i = sequenceIndex + 57;
        nextSequence = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return locationProviderFactory;
    }

    @Nullable
    public static LocationSource2 provideLocationProvider(GeolocationModule geolocationModule, Application application) {
        // There is no parity check here: the counters are only advanced, and whatever the module
        // returns, including null, goes back to the caller.
        nextSequence = (sequenceIndex + 111) % 128;
        LocationSource2 createLocationProvider = geolocationModule.createLocationProvider(application);
        sequenceIndex = (nextSequence + 9) % 128;
        return createLocationProvider;
    }

    @Nullable
    public final LocationSource2 getLocationProvider() {
        int i = nextSequence + 53;
        sequenceIndex = i % 128;
        LocationSource2 provideLocationProvider;
        if (i % 2 == 0) {
            provideLocationProvider = provideLocationProvider(this.module, this.applicationProvider.get());
            int i2 = 59 / 0;
        } else {
            provideLocationProvider = provideLocationProvider(this.module, this.applicationProvider.get());
        }
        return provideLocationProvider;
    }

    @Override // javax.inject.Provider
    @Nullable
    public final Object get() {
        // Tracing from fresh counters: i is 106, even, so the else branch runs.
        // getLocationProvider computes 159, odd, and also takes its else branch.
        // provideLocationProvider then leaves nextSequence at 14 and sequenceIndex at 23.
        int i = sequenceIndex + 105;
        nextSequence = i % 128;
        LocationSource2 locationProvider;
        if (i % 2 != 0) {
            locationProvider = getLocationProvider();
            int i2 = 17 / 0;
        } else {
            locationProvider = getLocationProvider();
        }
        return locationProvider;
    }
}

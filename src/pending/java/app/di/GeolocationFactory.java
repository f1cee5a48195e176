/*
 * Produces a GeolocationPresenter for a provider chain. get calls getGeolocation, which pulls an
 * Application and a LocationSource2 from their providers and passes them with module to the static
 * provideGeolocation. provideGeolocation calls GeolocationModule.createGeolocation and passes the
 * presenter to dagger.internal.c_2.e. Both providers are queried on every call, and nothing is
 * kept between calls. The static counters are shared with all instances, so the path each call
 * takes depends on earlier calls.
 */
package app.di;

import android.app.Application;

import com.telrofen.welcome_sdk.ui.geolocation.GeolocationPresenter;
import com.telrofen.welcome_sdk.ui.geolocation.LocationSource2;

import javax.inject.Provider;

public final class GeolocationFactory implements Provider {
    // Rolling counters; on some parities a call deliberately faults.
    private static int nextSequence;
    private static int sequenceIndex = 1;
    private final Provider<Application> applicationProvider;
    private final GeolocationModule module;
    private final Provider<LocationSource2> locationProviderProvider;

    public GeolocationFactory(GeolocationModule geolocationModule, Provider<Application> provider2, Provider<LocationSource2> provider22) {
        this.module = geolocationModule;
        this.applicationProvider = provider2;
        this.locationProviderProvider = provider22;
    }

    public static GeolocationFactory create(GeolocationModule geolocationModule, Provider<Application> provider2, Provider<LocationSource2> provider22) {
        GeolocationFactory geolocationFactory = new GeolocationFactory(geolocationModule, provider2, provider22);
        // Fresh counters give i = 1 + 125 = 126; the value is even, so the factory is returned and
        // nextSequence becomes 126.
        int i = sequenceIndex + 125;
        nextSequence = i % 128;
        if (i % 2 != 0) {
            int i3 = 93 / 0;
        }
        return geolocationFactory;
    }

    public static GeolocationPresenter provideGeolocation(GeolocationModule geolocationModule, Application application, LocationSource2 locationSource2) {
        int i = sequenceIndex + 21;
        nextSequence = i % 128;
        int i2 = i % 2;
        // locationSource2 is passed on unchanged, and createGeolocation accepts null for it.
        GeolocationPresenter geolocationPresenter = dagger.internal.c_2.e(geolocationModule.createGeolocation(application, locationSource2));
        if (i2 != 0) {
            throw null;
        }
        int i4 = nextSequence + 57;
        sequenceIndex = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
        return geolocationPresenter;
    }

    public final GeolocationPresenter getGeolocation() {
        int i = nextSequence + 47;
        sequenceIndex = i % 128;
        GeolocationPresenter provideGeolocation;
        // Both branches make the same provider calls and the same call to provideGeolocation; the
        // parity of i decides only what follows.
        if (i % 2 == 0) {
            provideGeolocation = provideGeolocation(this.module, this.applicationProvider.get(), this.locationProviderProvider.get());
            int i2 = 95 / 0;
        } else {
            provideGeolocation = provideGeolocation(this.module, this.applicationProvider.get(), this.locationProviderProvider.get());
        }
        nextSequence = (sequenceIndex + 15) % 128;
        return provideGeolocation;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Tracing from fresh counters: i is 34, even, so the later path runs. getGeolocation
        // computes 81, odd, and takes the else branch. provideGeolocation computes 102 and then
        // 159, and get finally sees 97, so the presenter is returned.
        int i = sequenceIndex + 33;
        nextSequence = i % 128;
        if (i % 2 != 0) {
            getGeolocation();
            throw null;
        }
        GeolocationPresenter geolocation = getGeolocation();
        int i2 = nextSequence + 51;
        sequenceIndex = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 5 / 0;
        }
        return geolocation;
    }
}

/*
 * Builds a ConferenceQueueApi from a retrofit2.a0_2 client. get calls getService, which fetches
 * the client from serviceProvider on every call and passes it with module to provideService.
 * provideService calls ServiceModule.createConferenceQueueApi and passes the result through
 * dagger.internal.c_2.e. provideService has no parity check of its own, so only getService's
 * branch decides the path.
 */
package app.di;

import api.ConferenceQueueApi;

import javax.inject.Provider;

public final class ServiceCFactory implements Provider {
    // Rolling counters; on some parities a call deliberately faults.
    private static int nextSequence;
    private static int sequenceIndex = 1;
    private final ServiceModule module;
    private final Provider<retrofit2.a0_2> serviceProvider;

    public ServiceCFactory(ServiceModule serviceModule, Provider<retrofit2.a0_2> provider2) {
        this.module = serviceModule;
        this.serviceProvider = provider2;
    }

    public static ServiceCFactory create(ServiceModule serviceModule, Provider<retrofit2.a0_2> provider2) {
        ServiceCFactory serviceCFactory = new ServiceCFactory(serviceModule, provider2);
        // Fresh counters give i = 0 + 33 = 33; the value is odd, so the factory is returned and
        // sequenceIndex becomes 33.
        int i = nextSequence + 33;
        sequenceIndex = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return serviceCFactory;
    }

    public static ConferenceQueueApi provideService(ServiceModule serviceModule, retrofit2.a0_2 apiClient) {
        sequenceIndex = (nextSequence + 69) % 128;
        ConferenceQueueApi conferenceQueueApi = dagger.internal.c_2.e(serviceModule.createConferenceQueueApi(apiClient));
        sequenceIndex = (nextSequence + 17) % 128;
        return conferenceQueueApi;
    }

    public final ConferenceQueueApi getService() {
        int i = sequenceIndex + 13;
        nextSequence = i % 128;
        ConferenceQueueApi provideService;
        if (i % 2 != 0) {
            provideService = provideService(this.module, this.serviceProvider.get());
            int i2 = 64 / 0;
        } else {
            provideService = provideService(this.module, this.serviceProvider.get());
        }
        return provideService;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Tracing after create: sequenceIndex becomes 85 and getService computes 98, which is
        // even, so it takes the else branch. provideService sets sequenceIndex to 39 and then to
        // 115, and this method leaves nextSequence at (115 + 29) % 128 = 16.
        sequenceIndex = (nextSequence + 85) % 128;
        ConferenceQueueApi service = getService();
        nextSequence = (sequenceIndex + 29) % 128;
        return service;
    }
}

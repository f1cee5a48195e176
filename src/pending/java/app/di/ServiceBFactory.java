/*
 * Builds an OmniApi from a retrofit2.a0_2 client. get calls getService, which fetches the client
 * from serviceProvider and hands it with module to provideService. provideService calls
 * ServiceModule.createOmniApi and passes the result to dagger.internal.c_2.e. Nothing is cached
 * here, so every get asks serviceProvider again and calls createOmniApi again.
 */
package app.di;

import api.OmniApi;

import javax.inject.Provider;

public final class ServiceBFactory implements Provider {
    // Rolling counters; on some parities a call deliberately faults.
    private static int nextSequence;
    private static int sequenceIndex = 1;
    private final ServiceModule module;
    private final Provider<retrofit2.a0_2> serviceProvider;

    public ServiceBFactory(ServiceModule serviceModule, Provider<retrofit2.a0_2> provider2) {
        this.module = serviceModule;
        this.serviceProvider = provider2;
    }

    public static ServiceBFactory create(ServiceModule serviceModule, Provider<retrofit2.a0_2> provider2) {
        ServiceBFactory serviceBFactory = new ServiceBFactory(serviceModule, provider2);
        // Fresh counters give i = 0 + 115 = 115; the value is odd, so the factory is returned and
        // sequenceIndex becomes 115.
        int i = nextSequence + 115;
        sequenceIndex = i % 128;
        if (i % 2 == 0) {
            int i2 = 96 / 0;
        }
        return serviceBFactory;
    }

    public static OmniApi provideService(ServiceModule serviceModule, retrofit2.a0_2 apiClient) {
        int i = sequenceIndex + 89;
        nextSequence = i % 128;
        int i2 = i % 2;
        OmniApi omniApi = dagger.internal.c_2.e(serviceModule.createOmniApi(apiClient));
        if (i2 != 0) {
            int i3 = 65 / 0;
        }
        int i4 = sequenceIndex + 113;
        nextSequence = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
        return omniApi;
    }

    public final OmniApi getService() {
        sequenceIndex = (nextSequence + 21) % 128;
        OmniApi provideService = provideService(this.module, this.serviceProvider.get());
        sequenceIndex = (nextSequence + 49) % 128;
        return provideService;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        int i = sequenceIndex + 109;
        nextSequence = i % 128;
        OmniApi service;
        // Tracing after create: i is 115 + 109 = 224, which is even, so the else path runs.
        // Inside, provideService sees sequenceIndex 117 and computes 206 and 230, both even, so
        // the service is returned.
        if (i % 2 != 0) {
            service = getService();
            int i2 = 64 / 0;
        } else {
            service = getService();
        }
        // In that trace nextSequence ends at 102, so sequenceIndex becomes (102 + 27) % 128 = 1,
        // its starting value.
        sequenceIndex = (nextSequence + 27) % 128;
        return service;
    }
}

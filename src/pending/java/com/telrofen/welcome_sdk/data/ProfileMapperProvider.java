/*
 * Supplies ScanSession instances for dependency injection. get delegates to buildMapper, which
 * resolves the LocalDataSource and WelcomeApi providers at call time and passes both to newMapper,
 * so each get yields a new ScanSession. Every method also writes the static offset field, which
 * all instances share.
 */
package com.telrofen.welcome_sdk.data;

import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.remote.WelcomeApi;

import javax.inject.Provider;

public final class ProfileMapperProvider implements Provider {

    /**
     * Read by the methods here but never assigned in this class, so it stays 1.
     */
    private static int counter = 1;

    private static int offset;
    private final Provider<LocalDataSource> localSource;
    private final Provider<WelcomeApi> remoteProvider;

    public ProfileMapperProvider(Provider<LocalDataSource> localSource, Provider<WelcomeApi> remoteProvider) {
        this.localSource = localSource;
        this.remoteProvider = remoteProvider;
    }

    public static ProfileMapperProvider create(Provider<LocalDataSource> localSource, Provider<WelcomeApi> remoteProvider) {
        ProfileMapperProvider provider = new ProfileMapperProvider(localSource, remoteProvider);
        // With counter at 1, i is 116, which is even, so the branch below is skipped and the new
        // provider is returned.
        int i = counter + 115;
        offset = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return provider;
    }

    public static ScanSession newMapper(LocalDataSource localDataSource, WelcomeApi welcomeApi) {
        ScanSession provider = new ScanSession(localDataSource, welcomeApi);
        int i = counter + 105;
        offset = i % 128;
        if (i % 2 != 0) {
            int i2 = 69 / 0;
        }
        return provider;
    }

    /**
     * Both providers are queried again on every call. With counter at 1, i is 106, which is even,
     * so the final return is the path taken.
     */
    public final ScanSession buildMapper() {
        int i = counter + 105;
        offset = i % 128;
        if (i % 2 != 0) {
            newMapper(this.localSource.get(), this.remoteProvider.get());
            throw null;
        }
        return newMapper(this.localSource.get(), this.remoteProvider.get());
    }

    @Override
    public final Object get() {
        offset = (counter + 117) % 128;
        ScanSession buildMapper = buildMapper();
        offset = (counter + 17) % 128;
        return buildMapper;
    }
}

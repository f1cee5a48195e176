/*
 * Supplies the remote WelcomeApi to the dependency graph. get() calls createRemote(), which
 * fetches an OmniApi, a ConferenceQueueApi and a DownloadSetApi from its providers and passes
 * them, with WelcomeDataModule, to the static provideRemoteDataSource. That method has the module
 * build a RemoteWelcomeApi around the three APIs and checks the result with
 * Preconditions.checkNotNull. No result is cached, so each get() builds a new WelcomeApi from
 * fresh provider lookups. All instances share the static branchCounter and branchSeed, and each
 * step reduces them modulo 128.
 */
package app.di;

import com.telrofen.welcome_sdk.data.remote.WelcomeApi;

import api.ConferenceQueueApi;
import incode.api.DownloadSetApi;
import api.OmniApi;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RemoteDataSourceFactory implements Provider
{
    // Counters driving the opaque branch checks
    private static int branchCounter;
    private static int branchSeed = 1;
    private final WelcomeDataModule module;
    private final Provider<OmniApi> omniApiProvider;
    private final Provider<ConferenceQueueApi> conferenceQueueApiProvider;
    private final Provider<DownloadSetApi> downloadSetApiProvider;

    public RemoteDataSourceFactory(final WelcomeDataModule module, final Provider<OmniApi> omniApiProvider, final Provider<ConferenceQueueApi> conferenceQueueApiProvider, final Provider<DownloadSetApi> downloadSetApiProvider) {
        this.module = module;
        this.omniApiProvider = omniApiProvider;
        this.conferenceQueueApiProvider = conferenceQueueApiProvider;
        this.downloadSetApiProvider = downloadSetApiProvider;
    }

    public static RemoteDataSourceFactory create(final WelcomeDataModule welcomeDataModule, final Provider<OmniApi> provider2, final Provider<ConferenceQueueApi> provider3, final Provider<DownloadSetApi> provider4) {
        final RemoteDataSourceFactory result = new RemoteDataSourceFactory(welcomeDataModule, provider2, provider3, provider4);
        // With branchCounter at its initial 0, branchSeed becomes 77.
        RemoteDataSourceFactory.branchSeed = (RemoteDataSourceFactory.branchCounter + 77) % 128;
        return result;
    }

    public static WelcomeApi provideRemoteDataSource(final WelcomeDataModule welcomeDataModule, final OmniApi omniApi, final ConferenceQueueApi conferenceQueueApi, final DownloadSetApi downloadSetApi) {
        RemoteDataSourceFactory.branchCounter = (RemoteDataSourceFactory.branchSeed + 73) % 128;
        // The module adds its own debugMode flag to these three arguments, so the result also
        // depends on how the module was constructed.
        final WelcomeApi welcomeApi = Preconditions.checkNotNull(welcomeDataModule.createRemoteDataSource(omniApi, conferenceQueueApi, downloadSetApi));
        RemoteDataSourceFactory.branchSeed = (RemoteDataSourceFactory.branchCounter + 121) % 128;
        return welcomeApi;
    }

    public final WelcomeApi createRemote() {
        int n = RemoteDataSourceFactory.branchSeed + 85;
        RemoteDataSourceFactory.branchCounter = n % 128;
        WelcomeApi welcomeApi;
        if (n % 2 != 0) {
            welcomeApi = provideRemoteDataSource(this.module, this.omniApiProvider.get(), this.conferenceQueueApiProvider.get(), this.downloadSetApiProvider.get());
            final int n2 = 45 / 0;
        }
        else {
            welcomeApi = provideRemoteDataSource(this.module, this.omniApiProvider.get(), this.conferenceQueueApiProvider.get(), this.downloadSetApiProvider.get());
        }
        n = RemoteDataSourceFactory.branchCounter + 45;
        RemoteDataSourceFactory.branchSeed = n % 128;
        if (n % 2 != 0) {
            return welcomeApi;
        }
        throw null;
    }

    @Override
    public final Object get() {
        // From the initial branchSeed of 1, this stores 64 in branchCounter, which createRemote
        // then reads.
        RemoteDataSourceFactory.branchCounter = (RemoteDataSourceFactory.branchSeed + 63) % 128;
        final WelcomeApi remote = this.createRemote();
        RemoteDataSourceFactory.branchSeed = (RemoteDataSourceFactory.branchCounter + 107) % 128;
        return remote;
    }
}

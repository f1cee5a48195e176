/*
 * Builds the data layer objects. createLocalDataSource wraps the Application, SharedPreferences
 * and WelcomeDatabase in a LocalDataSourceImpl. createRemoteDataSource wraps the three API clients
 * in a RemoteWelcomeApi together with the debugMode flag. LocalDataSourceFactory and
 * RemoteDataSourceFactory call these methods once per instance they provide. The static
 * branchCounter and branchSeed are shared across instances and updated modulo 128.
 */
package app.di;

import android.app.Application;
import android.content.SharedPreferences;

import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.local.LocalDataSourceImpl;
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;
import com.telrofen.welcome_sdk.data.remote.RemoteWelcomeApi;
import com.telrofen.welcome_sdk.data.remote.WelcomeApi;

import api.ConferenceQueueApi;
import incode.api.DownloadSetApi;
import api.OmniApi;

public class WelcomeDataModule
{
    // Counters driving the opaque branch checks
    private static int branchCounter;
    private static int branchSeed = 1;

    /**
     * Package-private and not final, so code in app.di can change it after construction. It is
     * read only when a remote data source is created, so only sources created afterwards see a new
     * value.
     */
    boolean debugMode;

    public WelcomeDataModule(final boolean debugMode) {
        this.debugMode = debugMode;
    }

    public LocalDataSource createLocalDataSource(final Application application, final SharedPreferences sharedPreferences, final WelcomeDatabase welcomeDatabase) {
        final LocalDataSourceImpl localDataSource = new LocalDataSourceImpl(application, sharedPreferences, welcomeDatabase);
        final int step = WelcomeDataModule.branchSeed + 67;
        WelcomeDataModule.branchCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return localDataSource;
    }

    public WelcomeApi createRemoteDataSource(final OmniApi omniApi, final ConferenceQueueApi conferenceQueueApi, final DownloadSetApi downloadSetApi) {
        final RemoteWelcomeApi remoteWelcomeApi = new RemoteWelcomeApi(omniApi, conferenceQueueApi, downloadSetApi, this.debugMode);
        final int step = WelcomeDataModule.branchCounter + 73;
        WelcomeDataModule.branchSeed = step % 128;
        if (step % 2 != 0) {
            return remoteWelcomeApi;
        }
        throw null;
    }
}

/*
 * Supplies a LocalDataSource to the dependency graph. get() calls createLocal(), which fetches the
 * Application, SharedPreferences and WelcomeDatabase from its three providers and passes them,
 * with WelcomeDataModule, to the static provideLocalDataSource. That method asks the module's
 * createLocalDataSource for a LocalDataSourceImpl and runs it through Preconditions.checkNotNull.
 * Nothing is stored on the factory, so every get() yields a fresh data source and repeats all
 * three provider lookups. The static branchCounter and branchSeed are shared across instances and
 * rewritten modulo 128 on each call.
 */
package app.di;

import android.app.Application;
import android.content.SharedPreferences;

import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocalDataSourceFactory implements Provider
{
    // Counters driving the opaque branch checks
    private static int branchCounter;
    private static int branchSeed = 1;
    private final WelcomeDataModule module;
    private final Provider<Application> applicationProvider;
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<WelcomeDatabase> databaseProvider;

    public LocalDataSourceFactory(final WelcomeDataModule module, final Provider<Application> applicationProvider, final Provider<SharedPreferences> preferencesProvider, final Provider<WelcomeDatabase> databaseProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.preferencesProvider = preferencesProvider;
        this.databaseProvider = databaseProvider;
    }

    public static LocalDataSourceFactory create(final WelcomeDataModule welcomeDataModule, final Provider<Application> provider2, final Provider<SharedPreferences> provider3, final Provider<WelcomeDatabase> provider4) {
        final LocalDataSourceFactory result = new LocalDataSourceFactory(welcomeDataModule, provider2, provider3, provider4);
        // On a first call branchSeed is 1, so branchCounter becomes 104.
        LocalDataSourceFactory.branchCounter = (LocalDataSourceFactory.branchSeed + 103) % 128;
        return result;
    }

    public static LocalDataSource provideLocalDataSource(final WelcomeDataModule welcomeDataModule, final Application context, final SharedPreferences sharedPreferences, final WelcomeDatabase welcomeDatabase) {
        final int step = LocalDataSourceFactory.branchCounter + 37;
        LocalDataSourceFactory.branchSeed = step % 128;
        final int parity = step % 2;
        // The module builds the result with a constructor, so when it returns normally the value
        // passed to checkNotNull is non-null.
        final LocalDataSource localDataSource = Preconditions.checkNotNull(welcomeDataModule.createLocalDataSource(context, sharedPreferences, welcomeDatabase));
        if (parity == 0) {
            throw null;
        }
        final int n = LocalDataSourceFactory.branchSeed + 103;
        LocalDataSourceFactory.branchCounter = n % 128;
        if (n % 2 != 0) {
            int unused = 86 / 0;
        }
        return localDataSource;
    }

    public final LocalDataSource createLocal() {
        int n = LocalDataSourceFactory.branchCounter + 27;
        LocalDataSourceFactory.branchSeed = n % 128;
        if (n % 2 == 0) {
            // Each call queries all three providers again, so their scoping decides whether the
            // same database instance is reused.
            provideLocalDataSource(this.module, this.applicationProvider.get(), this.preferencesProvider.get(), this.databaseProvider.get());
            throw null;
        }
        final LocalDataSource local = provideLocalDataSource(this.module, this.applicationProvider.get(), this.preferencesProvider.get(), this.databaseProvider.get());
        n = LocalDataSourceFactory.branchCounter + 15;
        LocalDataSourceFactory.branchSeed = n % 128;
        if (n % 2 != 0) {
            return local;
        }
        throw null;
    }

    @Override
    public final Object get() {
        final int step = LocalDataSourceFactory.branchSeed + 35;
        LocalDataSourceFactory.branchCounter = step % 128;
        LocalDataSource localDataSource;
        if (step % 2 != 0) {
            localDataSource = this.createLocal();
            final int n = 47 / 0;
        }
        else {
            localDataSource = this.createLocal();
        }
        // This update runs after createLocal returns, so it starts from the counter value that
        // call left behind.
        LocalDataSourceFactory.branchSeed = (LocalDataSourceFactory.branchCounter + 63) % 128;
        return localDataSource;
    }
}

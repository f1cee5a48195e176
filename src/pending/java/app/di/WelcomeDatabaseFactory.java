/*
 * Supplies the Room WelcomeDatabase: get() calls getWelcomeDatabase(), which fetches the
 * Application from applicationProvider and hands it with the WelcomeModule to the static
 * provideWelcomeDatabase(). That method delegates to module.provideWelcomeDatabase, which runs a
 * Room builder, and checkNotNull turns a null result into a NullPointerException. The factory
 * caches nothing, so each get() leads to another Room build.
 */
package app.di;

import android.app.Application;

import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WelcomeDatabaseFactory implements Provider
{
    private static int phaseNext = 1;
    private static int phaseLast = 0;
    private final WelcomeModule module;
    private final Provider<Application> applicationProvider;

    public WelcomeDatabaseFactory(WelcomeModule module, Provider<Application> applicationProvider)
    {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static WelcomeDatabaseFactory create(WelcomeModule module, Provider<Application> applicationProvider)
    {
        // Stores the module and provider only; no database is built until get().
        WelcomeDatabaseFactory welcomeDatabaseFactory = new WelcomeDatabaseFactory(module, applicationProvider);
        phaseNext = (phaseLast + 39) % 128;
        return welcomeDatabaseFactory;
    }

    public static WelcomeDatabase provideWelcomeDatabase(WelcomeModule module, Application context)
    {
        phaseNext = (phaseLast + 3) % 128;
        WelcomeDatabase provideWelcomeDatabase = Preconditions.checkNotNull(module.provideWelcomeDatabase(context));
        phaseNext = (phaseLast + 63) % 128;
        return provideWelcomeDatabase;
    }

    public final WelcomeDatabase getWelcomeDatabase() {
        phaseNext = (phaseLast + 9) % 128;
        int _throw = phaseNext % 2;
        // The Application is read from applicationProvider on every call, not captured at
        // construction.
        WelcomeDatabase provideWelcomeDatabase = provideWelcomeDatabase(module, applicationProvider.get());
        if(_throw == 0) {
            throw null;
        }
        phaseNext = (phaseLast + 67) % 128;
        return provideWelcomeDatabase;
    }

    @Override
    public final Object get() {
        phaseLast = (phaseNext + 21) % 128;
        WelcomeDatabase welcomeDatabase = getWelcomeDatabase();
        phaseLast = (phaseNext + 55) % 128;
        int _throw = phaseLast % 2;
        if(_throw != 0) {
            throw null;
        }
        return welcomeDatabase;
    }
}

/*
 * Supplies SharedPreferences through WelcomeModule: get() calls getPreferences(), which obtains
 * the Application from applicationProvider and passes it with the module to the static
 * provideSharedPreferences(). That method delegates to module.providePreferences and null-checks
 * the result. Both branches of each ternary make the same call, so the value returned does not
 * depend on the static counters phaseNext and phaseLast.
 */
package app.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SharedPreferencesFactory implements Provider
{
    private static int phaseNext = 1;
    private static int phaseLast = 0;
    private final WelcomeModule module;
    private final Provider<Application> applicationProvider;

    public SharedPreferencesFactory(WelcomeModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Only stores its arguments; the preferences are opened later, on each get().
     */
    public static SharedPreferencesFactory create(WelcomeModule module, Provider<Application> applicationProvider) {
        SharedPreferencesFactory sharedPreferencesFactory = new SharedPreferencesFactory(module, applicationProvider);
        phaseLast = (phaseNext + 39) % 128;
        return sharedPreferencesFactory;
    }

    public static SharedPreferences provideSharedPreferences(WelcomeModule module, Application context) {
        phaseLast = (phaseNext + 77) % 128;
        // module.providePreferences passes WelcomeModule.prefsName and mode 0 to
        // SharedPreferencesHookUtils.openPreferences; checkNotNull raises NullPointerException if
        // that returns null.
        SharedPreferences sharedPreferences = Preconditions.checkNotNull(module.providePreferences(context));
        phaseLast = (phaseNext + 65) % 128;
        int _throw = phaseLast % 2;
        if( _throw != 0) {
            throw null;
        }
        return sharedPreferences;
    }

    public final SharedPreferences getPreferences() {
        phaseNext = (phaseLast + 31) % 128;
        int _throw = phaseNext  % 2;
        SharedPreferences provideSharedPreferences = _throw == 0 ? provideSharedPreferences(module, applicationProvider.get()) : provideSharedPreferences(module, applicationProvider.get());
        if(_throw == 0) { int _error = 46 / 0; }
        return provideSharedPreferences;
    }

    @Override
    public final Object get() {
        phaseNext = (phaseLast + 121) % 128;
        int _throw = phaseNext % 2;
        SharedPreferences preferences = _throw == 0 ? getPreferences() : getPreferences();
        if(_throw == 0) { throw null; }
        return preferences;
    }
}

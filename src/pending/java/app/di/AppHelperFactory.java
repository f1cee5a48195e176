/*
 * Supplies AppHelper objects to the dependency graph: get() calls getAppHelper(), which reads the
 * Application from applicationProvider and passes it with the NetworkModule to the static
 * provideAppHelper(), where module.createAppHelper builds the helper. Nothing is cached here, so
 * each get() goes back to the module. The counters phaseNext and phaseLast are static, so every
 * instance and every static call of this class updates the same pair.
 */
package app.di;

import android.app.Application;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import network.AppHelper;

public final class AppHelperFactory implements Provider
{
    /**
     * Class-wide counters; every update takes a sum modulo 128, so both stay in the range 0 to
     * 127.
     */
    private static int phaseNext = 1;
    private static int phaseLast = 0;
    private final NetworkModule module;
    private final Provider<Application> applicationProvider;

    public AppHelperFactory(NetworkModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static AppHelperFactory create(NetworkModule module, Provider<Application> applicationProvider) {
        AppHelperFactory appHelperFactory = new AppHelperFactory(module, applicationProvider);
        phaseNext = (phaseLast + 61) % 128;
        return appHelperFactory;
    }

    public static AppHelper provideAppHelper(NetworkModule module, Application context) {
        phaseNext = (phaseLast + 43) % 128;
        int _throw = phaseNext % 2;
        // Preconditions.checkNotNull turns a null from createAppHelper into a NullPointerException
        // here instead of handing null to the requester.
        AppHelper appHelper = Preconditions.checkNotNull(module.createAppHelper(context));
        if( _throw == 0 ) { throw null; }
        return appHelper;
    }

    public final AppHelper getAppHelper() {
        phaseNext = (phaseLast + 47) % 128;
        int _throw = phaseNext  % 2;
        AppHelper provideAppHelper = _throw == 0 ? provideAppHelper(module, applicationProvider.get()) : provideAppHelper(module, applicationProvider.get());
        if(_throw == 0) { int _error = 21 / 0; }
        return provideAppHelper;
    }

    @Override
    public final Object get() {
        phaseNext = (phaseLast + 85) % 128;
        AppHelper appHelper = getAppHelper();
        phaseLast = (phaseNext + 23) % 128;
        return appHelper;
    }
}

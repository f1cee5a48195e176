/*
 * Supplies an IdCaptureKitAndroid to the dependency graph. get() calls createKit(), which reads
 * the Application and SharedPreferences from its two providers and passes them, with the module,
 * to the static provideIdCaptureKit. That method leaves the construction to
 * IdCaptureKitModule.createIdCaptureKit and passes the result through Dagger's
 * Preconditions.checkNotNull. Nothing is cached, so each get() builds a new kit. All instances
 * share the static branchCounter and branchSeed, and each update reduces them modulo 128.
 */
package app.di;

import android.app.Application;
import android.content.SharedPreferences;

import com.telrofen.recogkitandroid.IdCaptureKitAndroid;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IdCaptureKitFactory implements Provider
{
    // Counters driving the opaque branch checks
    private static int branchCounter;
    /**
     * Starts at 1 while branchCounter starts at 0. Each update takes a non-negative sum modulo
     * 128, so both stay within 0..127.
     */
    private static int branchSeed = 1;

    private final IdCaptureKitModule module;
    private final Provider<Application> applicationProvider;
    private final Provider<SharedPreferences> preferencesProvider;

    public IdCaptureKitFactory(final IdCaptureKitModule module, final Provider<Application> applicationProvider, final Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static IdCaptureKitFactory create(final IdCaptureKitModule idCaptureKitModule, final Provider<Application> provider2, final Provider<SharedPreferences> provider3) {
        final IdCaptureKitFactory result = new IdCaptureKitFactory(idCaptureKitModule, provider2, provider3);
        // With branchCounter still at its initial 0, step is 15, so branchSeed becomes 15.
        final int step = IdCaptureKitFactory.branchCounter + 15;
        IdCaptureKitFactory.branchSeed = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return result;
    }

    public static IdCaptureKitAndroid provideIdCaptureKit(final IdCaptureKitModule idCaptureKitModule, final Application context, final SharedPreferences sharedPreferences) {
        final int n = IdCaptureKitFactory.branchCounter + 25;
        IdCaptureKitFactory.branchSeed = n % 128;
        final int parity = n % 2;
        // checkNotNull throws a NullPointerException when createIdCaptureKit returns null, which
        // it does when the copied model file is absent or the kit constructor throws.
        final IdCaptureKitAndroid idCaptureKitAndroid = Preconditions.checkNotNull(idCaptureKitModule.createIdCaptureKit(context, sharedPreferences));
        if (parity == 0) {
            throw null;
        }
        return idCaptureKitAndroid;
    }

    public final IdCaptureKitAndroid createKit() {
        IdCaptureKitFactory.branchSeed = (IdCaptureKitFactory.branchCounter + 97) % 128;
        // Both providers are queried on every call, so their own scoping decides whether the same
        // Application and preferences come back.
        final IdCaptureKitAndroid idCaptureKitAndroid = provideIdCaptureKit(this.module, this.applicationProvider.get(), this.preferencesProvider.get());
        IdCaptureKitFactory.branchCounter = (IdCaptureKitFactory.branchSeed + 13) % 128;
        return idCaptureKitAndroid;
    }

    @Override
    public final Object get() {
        IdCaptureKitFactory.branchCounter = (IdCaptureKitFactory.branchSeed + 55) % 128;
        final IdCaptureKitAndroid kit = this.createKit();
        final int n = IdCaptureKitFactory.branchCounter + 105;
        IdCaptureKitFactory.branchSeed = n % 128;
        if (n % 2 != 0) {
            return kit;
        }
        throw null;
    }
}

/*
 * Supplies the module's deferred kit value to the dependency graph. get() calls
 * createObservable(), which wraps kitProvider through dagger.internal.a_2.a and passes it, with
 * the module, to the static provideKitObservable. That method delegates to
 * IdCaptureKitModule.provideKitAsync and checks the returned value with
 * Preconditions.checkNotNull. The kit itself is not built here; it is resolved only when the
 * lambda created in provideKitAsync runs. All instances share the static branchCounter and
 * branchSeed, and each update keeps them within 0..127.
 */
package app.di;

import com.telrofen.recogkitandroid.IdCaptureKitAndroid;

import dagger.Lazy;
import dagger.internal.Preconditions;
import io.reactivex.l;
import javax.inject.Provider;

public final class IdCaptureKitObservableFactory implements Provider
{
    // Counters driving the opaque branch checks
    private static int branchCounter;
    private static int branchSeed = 1;

    private final IdCaptureKitModule module;
    private final Provider<IdCaptureKitAndroid> kitProvider;

    public IdCaptureKitObservableFactory(final IdCaptureKitModule module, final Provider<IdCaptureKitAndroid> kitProvider) {
        this.module = module;
        this.kitProvider = kitProvider;
    }

    public static IdCaptureKitObservableFactory create(final IdCaptureKitModule idCaptureKitModule, final Provider<IdCaptureKitAndroid> provider2) {
        final IdCaptureKitObservableFactory result = new IdCaptureKitObservableFactory(idCaptureKitModule, provider2);
        // With branchCounter at its initial 0, step is 25, so branchSeed becomes 25.
        final int step = IdCaptureKitObservableFactory.branchCounter + 25;
        IdCaptureKitObservableFactory.branchSeed = step % 128;
        if (step % 2 == 0) {
            int unused = 56 / 0;
        }
        return result;
    }

    public static l<IdCaptureKitAndroid> provideKitObservable(final IdCaptureKitModule idCaptureKitModule, final Lazy<IdCaptureKitAndroid> provider) {
        IdCaptureKitObservableFactory.branchCounter = (IdCaptureKitObservableFactory.branchSeed + 67) % 128;
        // Only the wrapper is null-checked here. The kit is produced later, when the deferred
        // lambda runs.
        final l observable = Preconditions.checkNotNull(idCaptureKitModule.provideKitAsync(provider));
        IdCaptureKitObservableFactory.branchSeed = (IdCaptureKitObservableFactory.branchCounter + 73) % 128;
        return observable;
    }

    public final l<IdCaptureKitAndroid> createObservable() {
        final int step = IdCaptureKitObservableFactory.branchCounter + 45;
        IdCaptureKitObservableFactory.branchSeed = step % 128;
        if (step % 2 == 0) {
            provideKitObservable(this.module, dagger.internal.a_2.a(this.kitProvider));
            throw null;
        }
        final l<IdCaptureKitAndroid> provideKitObservable = provideKitObservable(this.module, dagger.internal.a_2.a(this.kitProvider));
        IdCaptureKitObservableFactory.branchSeed = (IdCaptureKitObservableFactory.branchCounter + 3) % 128;
        return provideKitObservable;
    }

    @Override
    public final Object get() {
        // On the first call, seed 1 plus 61 stores 62 in branchCounter before createObservable
        // reads it.
        IdCaptureKitObservableFactory.branchCounter = (IdCaptureKitObservableFactory.branchSeed + 61) % 128;
        final l<IdCaptureKitAndroid> observable = this.createObservable();
        final int n = IdCaptureKitObservableFactory.branchCounter + 109;
        IdCaptureKitObservableFactory.branchSeed = n % 128;
        if (n % 2 != 0) {
            return observable;
        }
        throw null;
    }
}

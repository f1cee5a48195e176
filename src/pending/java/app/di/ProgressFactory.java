/*
 * Supplies ProgressHelper objects: get() calls getProgressHelper(), which passes the stored
 * NetworkModule to the static provideProgressHelper(), where module.createProgressHelper builds a
 * new helper and Preconditions.checkNotNull rejects a null result. It needs no Application, so it
 * holds only the module. phaseNext and phaseLast are static and shared by all instances.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import network.ProgressHelper;

public final class ProgressFactory implements Provider
{
    private static int phaseNext = 1;
    private static int phaseLast = 0;
    private final NetworkModule module;

    public ProgressFactory(NetworkModule module) {
        this.module = module;
    }

    /**
     * Only stores the module; no helper exists until get() is called.
     */
    public static ProgressFactory create(NetworkModule module) {
        ProgressFactory progressFactory = new ProgressFactory(module);
        phaseNext = (phaseLast + 25) % 128;
        return progressFactory;
    }

    public static ProgressHelper provideProgressHelper(NetworkModule module) {
        phaseLast = (phaseNext + 45) % 128;
        ProgressHelper progressHelper = Preconditions.checkNotNull(module.createProgressHelper());
        phaseLast = (phaseNext + 99) % 128;
        int _throw = phaseLast % 2;
        if(_throw != 0) {
            throw null;
        }
        return progressHelper;
    }

    public final ProgressHelper getProgressHelper() {
        phaseLast = (phaseNext + 81) % 128;
        int _throw = phaseLast % 2;
        ProgressHelper provideProgressHelper = provideProgressHelper(module);
        if(_throw != 0) {
            throw null;
        }
        phaseNext = (phaseLast + 39) % 128;
        return provideProgressHelper;
    }

    @Override
    public final Object get() {
        phaseLast = (phaseNext + 39) % 128;
        ProgressHelper progressHelper = getProgressHelper();
        phaseLast = (phaseNext + 93) % 128;
        return progressHelper;
    }
}

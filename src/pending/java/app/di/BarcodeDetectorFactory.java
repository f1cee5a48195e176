/*
 * Supplies BarcodeDetector objects built by WelcomeModule: get() calls getBarcodeDetector(), which
 * reads the Application from applicationProvider and passes it with the module to the static
 * provideBarcodeDetector(). That static method delegates to module.createBarcodeDetector and
 * null-checks the result with Preconditions.checkNotNull. The counters phaseNext and phaseLast are
 * static and therefore shared by every instance of this factory.
 */
package app.di;

import android.app.Application;

import com.google.android.gms.vision.barcode.BarcodeDetector;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BarcodeDetectorFactory implements Provider
{
    private static int phaseNext = 1;
    private static int phaseLast = 0;
    private final WelcomeModule module;
    private final Provider<Application> applicationProvider;

    public BarcodeDetectorFactory(WelcomeModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Static entry point that only stores the module and provider; no detector is built until
     * get() runs.
     */
    public static BarcodeDetectorFactory create(WelcomeModule module, Provider<Application> applicationProvider) {
        BarcodeDetectorFactory barcodeDetectorFactory = new BarcodeDetectorFactory(module, applicationProvider);
        phaseLast = (phaseNext + 55) % 128;
        int _throw = phaseLast % 2;
        if(_throw != 0) {
            throw null;
        }
        return barcodeDetectorFactory;
    }

    public static BarcodeDetector provideBarcodeDetector(WelcomeModule module, Application context) {
        phaseNext = (phaseLast + 55) % 128;
        int _throw = phaseNext % 2;
        BarcodeDetector barcodeDetector = Preconditions.checkNotNull(module.createBarcodeDetector(context));
        if( _throw == 0) { int _error = 82 / 0; }
        phaseLast = (phaseNext + 69) % 128;
        return barcodeDetector;
    }

    public final BarcodeDetector getBarcodeDetector() {
        phaseNext = (phaseLast + 43) % 128;
        // applicationProvider.get() is called on every request rather than once in the
        // constructor, so the Application is resolved lazily each time.
        BarcodeDetector provideBarcodeDetector = provideBarcodeDetector(module, applicationProvider.get());
        phaseNext = (phaseLast + 33) % 128;
        int _throw = phaseNext  % 2;
        if( _throw == 0) {
            throw null;
        }
        return provideBarcodeDetector;
    }

    @Override
    public final Object get() {
        phaseNext = (phaseLast + 67) % 128;
        BarcodeDetector barcodeDetector = getBarcodeDetector();
        phaseLast = (phaseNext + 99) % 128;
        int _throw = phaseLast % 2;
        if(_throw != 0) {
            throw null;
        }
        return barcodeDetector;
    }
}

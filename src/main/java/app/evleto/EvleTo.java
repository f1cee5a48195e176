/*
 * Exposes one Gate that forwards every call to the provider found through the SPI ServiceLoader
 * when the singleton is built; with no provider the delegate is null, every check returns false
 * and init does nothing.
 */
package app.evleto;

import android.app.Application;
import android.content.Context;

import com.didichuxing.foundation.spi.ServiceLoader;

public final class EvleTo implements Gate {
    private final Gate delegate = ServiceLoader.create(Gate.class).getProvider();

    public static final EvleTo getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class defers construction, and so the provider lookup, until getInstance first
     * runs; Java class initialization makes this thread-safe.
     */
    private static final class SingletonHolder {
        static final EvleTo instance = new EvleTo();
    }

    private EvleTo() {
    }

    @Override
    public final boolean isAvailable(Context context) {
        return delegate != null && delegate.isAvailable(context);
    }

    @Override
    public final boolean isEnabled(Context context) {
        return delegate != null && delegate.isEnabled(context);
    }

    @Override
    public final boolean isPermitted(Context context) {
        return delegate != null && delegate.isPermitted(context);
    }

    @Override
    public final void init(Application application) {
        if (delegate != null) {
            delegate.init(application);
        }
    }
}

/*
 * Singleton that forwards onStart and onStop to a BasePresenter obtained once from ServiceLoader
 * when the instance is built. When that lookup yields null, both calls do nothing instead of failing.
 */
package app.analytics4;

import com.didichuxing.foundation.spi.ServiceLoader;

public final class LifecycleProxy implements BasePresenter {

    public static final LifecycleProxy getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private final BasePresenter delegate =
            ServiceLoader.create(BasePresenter.class).getProvider();

    @Override
    public final void onStart() {
        final BasePresenter delegate = this.delegate;
        if (delegate != null) {
            delegate.onStart();
        }
    }

    @Override
    public final void onStop() {
        final BasePresenter delegate = this.delegate;
        if (delegate != null) {
            delegate.onStop();
        }
    }

    private LifecycleProxy() {
    }

    private static final class InstanceHolder {

        /**
         * The JVM initialises this holder class only on the first getInstance call, so the
         * delegate lookup runs then, and only once.
         */
        static final LifecycleProxy INSTANCE = new LifecycleProxy();

    }
}

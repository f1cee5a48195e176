/*
 * Singleton SimpleEventListener that forwards onEvent to a delegate obtained once from
 * ServiceLoader. With a null delegate, onEvent does nothing.
 */
package app.analytics4;

import com.didichuxing.foundation.spi.ServiceLoader;

public final class SimpleEventProxy implements SimpleEventListener {

    public static final SimpleEventProxy getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private final SimpleEventListener delegate =
            ServiceLoader.create(SimpleEventListener.class).getProvider();

    @Override
    public final void onEvent() {
        final SimpleEventListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onEvent();
        }
    }

    private SimpleEventProxy() {
    }

    private static final class InstanceHolder {

        /**
         * Created on the first getInstance call, which is also when the delegate lookup runs.
         */
        static final SimpleEventProxy INSTANCE = new SimpleEventProxy();

    }
}

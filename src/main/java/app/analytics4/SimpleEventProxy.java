/*
 * Singleton SimpleEventListener that forwards onEvent to a delegate obtained once from a_2. With a
 * null delegate, onEvent does nothing.
 */
package app.analytics4;

import com.didichuxing.foundation.spi.a_2;

public final class SimpleEventProxy implements SimpleEventListener {

    public static final SimpleEventProxy getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private final SimpleEventListener delegate =
            (SimpleEventListener) a_2.g(SimpleEventListener.class).e();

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

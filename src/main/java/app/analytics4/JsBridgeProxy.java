/*
 * Singleton JsBridgeListener that passes onJsEvent, onJsCall and onJsRequest through unchanged to
 * a delegate obtained once from ServiceLoader at construction. Every method checks the delegate for
 * null first. With no delegate, all three calls are dropped and any callback passed in is never
 * invoked.
 */
package app.analytics4;

import app.login.callback.FaceVerifyListener;

import com.didi.onehybrid.jsbridge.c_2;
import com.didichuxing.foundation.spi.ServiceLoader;

public final class JsBridgeProxy implements JsBridgeListener {

    public static final JsBridgeProxy getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Looked up a single time, so a delegate that becomes available later is never picked up by
     * this instance.
     */
    private final JsBridgeListener delegate =
            ServiceLoader.create(JsBridgeListener.class).getProvider();


    @Override
    public final void onJsEvent(final String module, final int event) {
        final JsBridgeListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onJsEvent(module, event);
        }
    }

    @Override
    public final void onJsCall(final String module, final int event, final String key,
                               final String val, c_2 cb) {
        final JsBridgeListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onJsCall(module, event, key, val, cb);
        }
    }

    @Override
    public final void onJsRequest(String module, int event, String ret, FaceVerifyListener cb) {
        final JsBridgeListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onJsRequest(module, event, ret, cb);
        }
    }

    private JsBridgeProxy() {
    }

    private static final class InstanceHolder {

        static final JsBridgeProxy INSTANCE = new JsBridgeProxy();

    }
}

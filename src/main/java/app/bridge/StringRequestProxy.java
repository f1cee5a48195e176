/*
 * Singleton that hands a String response callback to the StringCallback implementation found once
 * at construction; with no implementation, the callback is dropped and nothing here calls it.
 */
package app.bridge;

public final class StringRequestProxy implements StringCallback {
    private final StringCallback delegate;

    private static final class InstanceHolder {
        static final StringRequestProxy instance;
        static {
            instance = new StringRequestProxy();
        }
    }

    /**
     * Builds the instance lazily through the holder class, once, on the first call.
     */
    public static final StringRequestProxy getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public final void onStringResult(final com.garvidor.didi.tnet.ResponseCallback<String> spi) {
        final StringCallback target = delegate;
        if (target != null) {
            target.onStringResult(spi);
        }
    }

    private StringRequestProxy() {
        // Provided through the SPI; may be null.
        delegate = com.didichuxing.foundation.spi.ServiceLoader.create(StringCallback.class).getProvider();
    }
}

/*
 * Singleton that forwards every KeyValueStore call to the implementation looked up once at
 * construction, and keeps no data of its own. With no implementation, each call falls back to a
 * fixed default: null for getKey, lookup and getName, 0 for size, false for isEmpty, and no action
 * for clear.
 */
package app.bridge;

public final class KeyValueStoreProxy implements KeyValueStore {
    private final KeyValueStore delegate;

    private static final class InstanceHolder {
        static final KeyValueStoreProxy instance;
        static {
            instance = new KeyValueStoreProxy();
        }
    }

    public static final KeyValueStoreProxy getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public final String getKey() {
        final KeyValueStore target = delegate;
        if (target == null) {
            return null;
        }
        return target.getKey();
    }

    @Override
    public final int size() {
        final KeyValueStore target = delegate;
        if (target == null) {
            return 0;
        }
        return target.size();
    }

    @Override
    public final String lookup(final String spi) {
        // The key is passed through unchanged, so any result comes only from the delegate.
        final KeyValueStore target = delegate;
        if (target == null) {
            return null;
        }
        return target.lookup(spi);
    }

    @Override
    public final void clear() {
        final KeyValueStore target = delegate;
        if (target != null) {
            target.clear();
        }
    }

    @Override
    public final String getName() {
        final KeyValueStore target = delegate;
        if (target == null) {
            return null;
        }
        return target.getName();
    }

    @Override
    public final boolean isEmpty() {
        final KeyValueStore target = delegate;
        // This gives false with no delegate even though size gives 0, so the two cannot be
        // combined to infer emptiness in that case.
        if (target == null) {
            return false;
        }
        return target.isEmpty();
    }

    private KeyValueStoreProxy() {
        // Provided through the SPI; may be null.
        delegate = com.didichuxing.foundation.spi.ServiceLoader.create(KeyValueStore.class).getProvider();
    }
}

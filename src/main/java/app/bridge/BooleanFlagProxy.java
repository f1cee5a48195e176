/*
 * Singleton that answers isEnabled from the EnabledCheck implementation looked up once at
 * construction, and reads as disabled when there is none.
 */
package app.bridge;

public final class BooleanFlagProxy implements EnabledCheck {
    private final EnabledCheck delegate;

    private static final class InstanceHolder {
        static final BooleanFlagProxy instance;
        static {
            instance = new BooleanFlagProxy();
        }
    }

    public static final BooleanFlagProxy getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public final boolean isEnabled() {
        final EnabledCheck target = delegate;
        // With no delegate the answer is false, so callers see the check as off by default.
        if (target == null) {
            return false;
        }
        return target.isEnabled();
    }

    private BooleanFlagProxy() {
        // Provided through the SPI; may be null.
        delegate = com.didichuxing.foundation.spi.ServiceLoader.create(EnabledCheck.class).getProvider();
    }
}

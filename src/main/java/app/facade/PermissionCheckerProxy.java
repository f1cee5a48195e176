package app.facade;

import android.content.Context;

/**
 * Answers whether a feature is supported for a given Context by asking a delegate fetched once at
 * class initialization. Without a delegate it always answers false, so a missing provider looks
 * the same as an unsupported feature.
 */
public final class PermissionCheckerProxy implements PermissionChecker {

    private static final PermissionCheckerProxy INSTANCE;

    private final PermissionChecker delegate;

    static {
        INSTANCE = new PermissionCheckerProxy();
    }

    public static final PermissionCheckerProxy getInstance() {
        return INSTANCE;
    }

    private PermissionCheckerProxy() {
        this.delegate = com.didichuxing.foundation.spi.ServiceLoader.create(PermissionChecker.class).getProvider();
    }

    @Override
    public final boolean isSupported(Context context) {
        return delegate != null && delegate.isSupported(context);
    }
}

package app.facade;

import android.content.Intent;

/**
 * Forwards route lookups and Intent routing to a delegate fetched once at class initialization and
 * shared through getInstance. With no delegate, getRouteType returns 0, getRouteKey returns null
 * and route does nothing.
 */
public final class ActivityRouterProxy implements ActivityRouter {

    private static final ActivityRouterProxy INSTANCE;

    private final ActivityRouter delegate;

    static {
        INSTANCE = new ActivityRouterProxy();
    }

    public static final ActivityRouterProxy getInstance() {
        return INSTANCE;
    }

    private ActivityRouterProxy() {
        this.delegate = (ActivityRouter) com.didichuxing.foundation.spi.ServiceLoader
                .create(ActivityRouter.class).getProvider();
    }

    @Override
    public final int getRouteType() {
        return delegate != null ? delegate.getRouteType() : 0;
    }

    @Override
    public final String getRouteKey() {
        return delegate != null ? delegate.getRouteKey() : null;
    }

    @Override
    public final void route(Intent intent, boolean help, RouteOptions options) {
        if (delegate != null) {
            // The intent, the help flag and the options are passed on unchanged; nothing is routed
            // when the delegate is missing.
            delegate.route(intent, help, options);
        }
    }
}

/*
 * Forwards intent creation, page navigation and activity queries to a delegate fetched once at
 * class initialization and shared through getInstance. With no delegate, createIntent and
 * getTopActivity return null, openPage does nothing and isActivityAlive reports false. Callers
 * must null-check intents and activities before using them.
 */
package app.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class ActivityNavigatorProxy implements ActivityNavigator {

    private static final ActivityNavigatorProxy INSTANCE;

    private final ActivityNavigator delegate;

    static {
        INSTANCE = new ActivityNavigatorProxy();
    }

    public static final ActivityNavigatorProxy getInstance() {
        return INSTANCE;
    }

    private ActivityNavigatorProxy() {
        this.delegate = com.didichuxing.foundation.spi.ServiceLoader.create(ActivityNavigator.class).getProvider();
    }

    @Override
    public final Intent createIntent(Context ctx) {
        return delegate != null ? delegate.createIntent(ctx) : null;
    }

    @Override
    public final void openPage(Context ctx, String uri) {
        if (delegate != null) {
            delegate.openPage(ctx, uri);
        }
    }

    @Override
    public final Activity getTopActivity() {
        return delegate != null ? delegate.getTopActivity() : null;
    }

    @Override
    public final boolean isActivityAlive(Activity activity) {
        // Without a delegate, every activity reads as not alive, even a running one.
        return delegate != null && delegate.isActivityAlive(activity);
    }
}

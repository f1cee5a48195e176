/*
 * Singleton that passes a launch request, made of a context, three strings and a flag, to the
 * ActivityLauncher2 implementation found once at construction.
 */
package app.bridge;

import android.content.Context;

public final class PageOpenerProxy implements ActivityLauncher2 {
    private final ActivityLauncher2 delegate;

    private static final class InstanceHolder {
        static final PageOpenerProxy instance;
        static {
            instance = new PageOpenerProxy();
        }
    }

    public static final PageOpenerProxy getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public final void launch(final Context context, final String event, final String scene, final String api, final boolean launcher) {
        // The arguments go through unchanged and in the same order; with no delegate the request
        // is ignored without any error.
        final ActivityLauncher2 target = delegate;
        if (target != null) {
            target.launch(context, event, scene, api, launcher);
        }
    }

    private PageOpenerProxy() {
        // Provided through the SPI; may be null.
        delegate = com.didichuxing.foundation.spi.ServiceLoader.create(ActivityLauncher2.class).getProvider();
    }
}

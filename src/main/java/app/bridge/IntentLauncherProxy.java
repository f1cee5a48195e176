/*
 * Singleton that forwards intent creation and activity launch to the IntentLauncher implementation
 * looked up once in the constructor. With no implementation, createIntent returns null and
 * launchActivity does nothing, so callers should check the intent for null before using it.
 */
package app.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class IntentLauncherProxy implements IntentLauncher {
    private final IntentLauncher delegate;

    private static final class InstanceHolder {
        static final IntentLauncherProxy instance;
        static {
            instance = new IntentLauncherProxy();
        }
    }

    public static final IntentLauncherProxy getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public final Intent createIntent(final Context context) {
        final IntentLauncher target = delegate;
        // Null here only means that no implementation exists; it is not an error signal from a
        // delegate.
        if (target == null) {
            return null;
        }
        return target.createIntent(context);
    }

    @Override
    public final void launchActivity(final Activity activity, final Intent intent) {
        final IntentLauncher target = delegate;
        if (target != null) {
            target.launchActivity(activity, intent);
        }
    }

    private IntentLauncherProxy() {
        // Provided through the SPI; may be null.
        delegate = com.didichuxing.foundation.spi.ServiceLoader.create(IntentLauncher.class).getProvider();
    }
}

/*
 * Singleton ActivityListener that passes onActivityEvent and onContextEvent through to a delegate
 * obtained once from ServiceLoader. Both methods skip the call when that delegate is null, so
 * events are dropped rather than causing a failure.
 */
package app.analytics4;

import android.app.Activity;
import android.content.Context;

import com.didichuxing.foundation.spi.ServiceLoader;

public final class ActivityProxy implements ActivityListener {

    public static final ActivityProxy getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private final ActivityListener delegate =
            ServiceLoader.create(ActivityListener.class).getProvider();

    @Override
    public final void onActivityEvent(Activity o) {
        final ActivityListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onActivityEvent(o);
        }
    }

    @Override
    public final void onContextEvent(Context context, String s, String s1) {
        final ActivityListener delegate = this.delegate;
        if (delegate != null) {
            // Both strings go through in the same order, matching the name and event parameters of
            // ActivityListener.
            delegate.onContextEvent(context, s, s1);
        }
    }

    private ActivityProxy() {
    }

    private static final class InstanceHolder {

        static final ActivityProxy INSTANCE = new ActivityProxy();

    }
}

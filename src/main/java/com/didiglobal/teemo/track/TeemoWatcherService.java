/*
 * Forwards watch data to whichever TeemoWatcherServiceProvider the SPI ServiceLoader supplies,
 * through one lazily created shared instance.
 */
package com.didiglobal.teemo.track;

import com.didichuxing.foundation.spi.ServiceLoader;
import com.didiglobal.teemo.model.WatchData;

public final class TeemoWatcherService implements TeemoWatcherServiceProvider {

    public static final TeemoWatcherService getInstance() {
        return Singleton.INSTANCE;
    }

    private final TeemoWatcherServiceProvider mDelegate;

    @Override
    public final void watcher(WatchData watchData) {
        // With no provider found, watch data is dropped silently.
        if (mDelegate != null) {
            mDelegate.watcher(watchData);
        }
    }

    private TeemoWatcherService() {
        mDelegate = ServiceLoader.create(TeemoWatcherServiceProvider.class).getProvider();
    }

    /**
     * Holder class: INSTANCE is created when getInstance first touches it, and class
     * initialization makes that happen once.
     */
    private static final class Singleton {
        static final TeemoWatcherService INSTANCE = new TeemoWatcherService();
    }
}

/*
 * Forwards blank-monitor data to a MonitorDataListener that is found once through ServiceLoader,
 * using a lazily created singleton.
 */
package com.didichuxing.blank.monitor.spi;

import com.didichuxing.foundation.spi.ServiceLoader;
import java.util.HashMap;

public final class BlankMonitorProxy implements MonitorDataListener {

    private final MonitorDataListener delegate;

    public static final BlankMonitorProxy getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Runs once, when InstanceHolder is first loaded, so the provider stays fixed afterwards.
     */
    private BlankMonitorProxy() {
        delegate = ServiceLoader.create(MonitorDataListener.class).getProvider();
    }

    @Override
    public final void onData(HashMap<String, Object> result) {
        // When no provider was found, the data is dropped without error.
        if (delegate != null) {
            delegate.onData(result);
        }
    }

    private static final class InstanceHolder {
        static final BlankMonitorProxy INSTANCE = new BlankMonitorProxy();
    }
}

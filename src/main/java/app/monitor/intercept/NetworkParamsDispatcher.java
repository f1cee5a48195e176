/*
 * Hands each network event to every NetworkParamsListener found by the service loader, skipping
 * ignored events.
 */
package app.monitor.intercept;

import androidx.annotation.NonNull;

import com.didichuxing.foundation.spi.ServiceLoader;
import com.didiglobal.tool.domainmonitor.urlconnection.EventReporter;

public class NetworkParamsDispatcher {
    private static final ServiceLoader<NetworkParamsListener> listeners = ServiceLoader.create(NetworkParamsListener.class);

    public static void dispatch(@NonNull EventReporter networkParam) {
        if (networkParam.isIgnored()) {
            return;
        }
        // With no provider reported, the loop is skipped entirely; null entries met in the
        // iteration are passed over.
        if (listeners.getProvider() == null) {
            return;
        }
        for (NetworkParamsListener listener : listeners) {
            if (listener != null) {
                listener.onNetworkParams(networkParam);
            }
        }
    }
}

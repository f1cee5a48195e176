/*
 * Holds the one process-wide Firebase event proxy: the host app sets it when it reports to
 * Firebase, and events sent while none is set go nowhere.
 */
package com.didi.payment.base.proxy;

import java.util.Map;

public final class FireBaseProxyHolder {

    public interface IFireBaseProxy {
        void trackEvent(String eventId, Map<String, Object> params);
    }

    private static volatile IFireBaseProxy proxy;

    private FireBaseProxyHolder() {
    }

    public static void setProxy(IFireBaseProxy fireBaseProxy) {
        proxy = fireBaseProxy;
    }

    public static void trackEvent(String eventId, Map<String, Object> params) {
        IFireBaseProxy current = proxy;
        if (current != null) {
            current.trackEvent(eventId, params);
        }
    }
}

/*
 * Keeps the one shared interceptor list: registration appends to it, and
 * OmegaSDKAdapter.trackEvent calls intercept with each event's attributes before Omega gets them.
 */
package com.didiglobal.omegasdkadapter;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** The interceptors OmegaSDKAdapter runs each event through, in the order they were registered. */
public final class OmegaAdapterInterceptorManager {

    private static final OmegaAdapterInterceptorManager INSTANCE = new OmegaAdapterInterceptorManager();

    /**
     * Copy-on-write, so a loop in intercept walks the list as it was when the loop began,
     * untouched by registrations made meanwhile.
     */
    private final List<OmegaAdapterInterceptor> interceptors = new CopyOnWriteArrayList<>();

    private OmegaAdapterInterceptorManager() {
    }

    public static OmegaAdapterInterceptorManager getInstance() {
        return INSTANCE;
    }

    public void registerOmegaAdapterInterceptors(OmegaAdapterInterceptor interceptor) {
        interceptors.add(interceptor);
    }

    /**
     * All interceptors get the same map, so later ones see what earlier ones added; one registered
     * twice runs twice.
     */
    void intercept(String eventId, Map<String, Object> attrs) {
        for (OmegaAdapterInterceptor interceptor : interceptors) {
            interceptor.intercept(eventId, attrs);
        }
    }
}

package com.didiglobal.omegasdkadapter;

import java.util.Map;

/** Sees each event OmegaSDKAdapter tracks before it goes on, and may add to its attributes. */
public interface OmegaAdapterInterceptor {

    void intercept(String eventId, Map<String, Object> attrs);
}

/*
 * Base of the tracker's server requests: each request has its own id (while it is in flight the
 * HTTP manager keeps the id, so a retry of the same request is not queued twice), a priority for
 * the send queue (higher goes first; 0 unless a request type raises it) and whether it may be
 * stored for a later retry when sending fails (not unless a request type allows it). Each request
 * type names the server API it calls.
 */
package com.didichuxing.tracklib.component.http.model.request;

import java.util.UUID;

public abstract class BaseRequest {
    private final transient String requestId = UUID.randomUUID().toString();

    public abstract String getApi();

    public String getRequestId() {
        return requestId;
    }

    public int getPriority() {
        return 0;
    }

    public boolean isSupportCache() {
        return false;
    }
}

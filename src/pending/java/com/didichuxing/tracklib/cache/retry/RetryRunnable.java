/*
 * Performs the delayed single send scheduled by `SingleRetryCallback`, using the original
 * in-memory request and its stored row.
 */
package com.didichuxing.tracklib.cache.retry;

import com.didichuxing.tracklib.cache.database.Request;
import com.didichuxing.tracklib.component.http.HttpManager;
import com.didichuxing.tracklib.util.Logger2;

class RetryRunnable implements Runnable {

    final SingleRetryCallback callback;
    final Request request;

    RetryRunnable(SingleRetryCallback callback, Request request) {
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void run() {
        // Both conditions are checked when the task runs, not when it was posted. With no network
        // or a request already pending, it simply returns and leaves the row for
        // `retryPendingRequests`.
        if (!callback.retryManager.networkObserver.isNetworkAvailable()) {
            return;
        }

        if (HttpManager.isRequestPending(request.requestId)) {
            Logger2.logMessage("RetryManager", "request already in queue, api: " + request.api);
            return;
        }

        callback.retryManager.sendRetryRequest(callback.baseRequest, request);
    }
}

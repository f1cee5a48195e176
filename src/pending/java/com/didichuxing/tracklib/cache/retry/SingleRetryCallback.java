/*
 * Receives the stored row after `saveRequest` and decides whether to schedule a retry. If the
 * first row still has retry budget, a `RetryRunnable` is posted to the main thread after the row's
 * `retryInterval`. If the budget is used up, the original request is saved again with no callback,
 * so nothing is scheduled. The in-memory `BaseRequest` is kept so the later send needs no JSON
 * decoding.
 */
package com.didichuxing.tracklib.cache.retry;

import com.didichuxing.tracklib.cache.database.Request;
import com.didichuxing.tracklib.cache.database.RequestDatabase.RequestQueryCallback;
import com.didichuxing.tracklib.component.http.model.request.BaseRequest;
import com.didichuxing.tracklib.util.Logger2;
import com.didichuxing.tracklib.util.MainThreadPoster;

import java.util.List;

import collection.CollectionUtil2;

class SingleRetryCallback implements RequestQueryCallback {

    final RetryManagerImpl retryManager;
    final BaseRequest baseRequest;

    SingleRetryCallback(RetryManagerImpl retryManager, BaseRequest baseRequest) {
        this.retryManager = retryManager;
        this.baseRequest = baseRequest;
    }

    @Override
    public void onRequestsLoaded(List<Request> list) {
        if (CollectionUtil2.isEmpty(list)) {
            return;
        }

        // Only the first row of the list is used; any others are ignored.
        final Request request = list.get(0);
        if (request.retryCount >= request.maxRetryCount) {
            Logger2.logMessage("RetryManager",
                    "request retryCount >= maxRetryCount, api: " + request.api);
            retryManager.cacheStore.saveRequest(baseRequest);
            return;
        }

        MainThreadPoster.postDelayed(new RetryRunnable(this, request), request.retryInterval);
    }
}

/*
 * Defines the retry contract: register for network events, replay cached requests, and persist a
 * request for retry.
 */
package com.didichuxing.tracklib.cache.retry;

import com.didichuxing.tracklib.component.http.model.request.BaseRequest;

/**
 * <p>
 * 重传管理接口
 */
public interface RetryManager {

    void init();

    /**
     * 执行待重发的请求
     */
    void retryPendingRequests();

    void saveRequest(BaseRequest baseRequest);
}

/*
 * Pay-service callback that also receives the raw HTTP response object of the asynchronous
 * request.
 */
package com.didi.unifiedPay.sdk.internal;

import com.didichuxing.foundation.net.rpc.http.HttpResponse;

public interface PayServiceResponseCallback<T> extends PayServiceCallback<T> {
    /**
     * 设置网络异步操作响应对象
     *
     * @param response 响应对象
     */
    void setResponse(HttpResponse response);
}

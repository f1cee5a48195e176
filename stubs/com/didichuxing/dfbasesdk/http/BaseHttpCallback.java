/*
 * Stand-in for the face SDK's reply callback (dfbasesdk.http.BaseHttpCallback, not served): an RPC
 * callback that unwraps a NewBaseResult. A gateway answer of 200 with business code 100000 reaches
 * onSuccess with the result and the business code and message; any other answer reaches onFailed
 * with the gateway's or the business's code and message; a network failure reaches onFailed with
 * NET_ERROR. onFailed hands on to onFailure, the name some callers override instead.
 */
package com.didichuxing.dfbasesdk.http;

import com.didichuxing.dfbasesdk.data.NewBaseResult;
import com.didichuxing.foundation.rpc.RpcCallbacks;

import java.io.IOException;

public abstract class BaseHttpCallback<T extends NewBaseResult<D>, D> implements RpcCallbacks.RpcCallback<T> {
    public static final int API_SUCCESS = 200;
    public static final int BIZ_SUCCESS = 100000;
    public static final int NET_ERROR = -1;

    @Override
    public final void onSuccess(T value) {
        if (value == null) {
            onFailed(NET_ERROR, "empty response");
        } else if (value.apiCode != API_SUCCESS) {
            onFailed(value.apiCode, value.apiMsg);
        } else if (value.data == null) {
            onFailed(value.apiCode, value.apiMsg);
        } else if (value.data.code != BIZ_SUCCESS) {
            onFailed(value.data.code, value.data.message);
        } else {
            onSuccess(value.data.result, value.data.code, value.data.message);
        }
    }

    @Override
    public final void onFailure(IOException e) {
        onFailed(NET_ERROR, e == null ? null : e.getMessage());
    }

    protected void onSuccess(D data, int code, String message) {
    }

    protected void onFailed(int code, String message) {
        onFailure(code, message);
    }

    protected void onFailure(int code, String message) {
    }
}

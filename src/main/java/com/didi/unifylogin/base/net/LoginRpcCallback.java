/*
 * The login SDK's reply callback for its requests (a RpcCallbacks.Callback): a page's presenter
 * overrides onSuccess and onFailure(RpcRequest, IOException) and calls super first; the base
 * writes each reply and failure to the login log.
 */
package com.didi.unifylogin.base.net;

import android.util.Log;

import com.didichuxing.foundation.rpc.RpcCall;
import com.didichuxing.foundation.rpc.RpcCallbacks;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcResponse;

import java.io.IOException;

public abstract class LoginRpcCallback<T> implements RpcCallbacks.Callback<T> {
    private static final String TAG = "LoginRpcCallback";

    @Override
    public void onSuccess(RpcResponse<T> response) {
        Log.i(TAG, "login reply " + (response == null ? null : response.getContent()));
    }

    @Override
    public final void onFailure(RpcCall call, IOException e) {
        onFailure((RpcRequest) call, e);
    }

    public void onFailure(RpcRequest request, IOException e) {
        Log.w(TAG, "login request failed " + (request == null ? null : request.getUrl()) + ": " + e);
    }
}

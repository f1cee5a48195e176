/*
 * Public entry that forwards every request and callback unchanged to the TheOneNetAdapter
 * singleton.
 */
package com.garvidor.didi.tnet;

/**
 * Delegate the request to default http rpc
 */
public final class TheOneNetProxy {

    private static final TheOneNetProxy instance = new TheOneNetProxy();

    public static TheOneNetProxy getInstance() {
        return instance;
    }

    /**
     * @param request
     * @param callback
     * @param <T>
     * @return
     */
    public <T> Object  send(NetRequest request, ResponseCallback<T> callback) {
        // Returns the adapter's result, which is null for a null request.
        return TheOneNetAdapter.getInstance().send(request, callback);
    }
}

/*
 * Stand-in for the push SDK's long-connection controller (com.didi.sdk.tpush.contrl, the maker's
 * push SDK with its native connection, not served by any registry). Written from its callers:
 * start(params) asks for a connection to the params' push host, stop() drops it, isConnected()
 * says whether one stands, and listeners are told the connection's response and state codes. No
 * push server exists here, so a start never connects: listeners hear nothing and isConnected()
 * stays false.
 */
package com.didi.sdk.tpush.contrl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import connection.ConnectionStateListener;
import pushconn.PushConnStateCallback;
import sdk.request.RequestParams;

public final class TpushController {
    private static final TpushController INSTANCE = new TpushController();

    private final List<PushConnStateCallback> connStateCallbacks = new CopyOnWriteArrayList<>();
    private final List<ConnectionStateListener> connectionListeners = new CopyOnWriteArrayList<>();
    private volatile RequestParams params;
    private volatile boolean connected;

    private TpushController() {
    }

    public static TpushController getInstance() {
        return INSTANCE;
    }

    public void start(RequestParams params) {
        this.params = params;
    }

    public void stop() {
        params = null;
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    /** The parameters of the last start, null before one or after stop. */
    public RequestParams getRequestParams() {
        return params;
    }

    public void addConnStateListener(PushConnStateCallback callback) {
        if (callback != null && !connStateCallbacks.contains(callback)) {
            connStateCallbacks.add(callback);
        }
    }

    public void addConnectionListener(ConnectionStateListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(ConnectionStateListener listener) {
        connectionListeners.remove(listener);
    }
}

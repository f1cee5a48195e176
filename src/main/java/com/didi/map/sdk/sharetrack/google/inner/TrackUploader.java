/*
 * Sends a RouteQuery through a RouteNetSender created at construction, attaching the latest order
 * info and call origin to every upload. The setters only store values, which reach the sender on
 * the next upload. After release the sender is gone and upload does nothing.
 */
package com.didi.map.sdk.sharetrack.google.inner;

import android.content.Context;

import app.navi.RouteListener;
import app.net.transport.HttpTransport;

import com.didi.map.sdk.sharetrack.entity.OrderInfo;
import com.didi.map.sdk.sharetrack.entity.RouteQuery;
import com.didi.map.sdk.sharetrack.google.inner.net.RouteNetSender;
import com.didichuxing.routesearchsdk.CallFrom;

public class TrackUploader {

    private OrderInfo orderInfo;
    private RouteNetSender netClient;
    private CallFrom callFrom = CallFrom.UNKNOWN;
    private Context context;

    public TrackUploader(Context context) {
        // Initialises the HTTP transport with the context before the sender is built on that same
        // context.
        HttpTransport.init(context);
        this.context = context;
        netClient = new RouteNetSender(context);
    }

    public void upload(RouteQuery query, RouteListener callback) {
        if (query != null && netClient != null) {
            // The order info is pushed again on every upload and may be null if it was never set.
            netClient.setOrderInfo(orderInfo);
            netClient.setCallFrom(callFrom);
            netClient.upload(query, callback);
        }
    }

    public void release() {
        clearState();
        // With the sender null, the guard in upload turns later calls into no-ops, and nothing
        // creates a new sender.
        netClient = null;
    }

    public void setCallFrom(CallFrom callFrom) {
        // A null argument is ignored, so callFrom is never null and keeps its last value, starting
        // at UNKNOWN.
        if (callFrom != null) {
            this.callFrom = callFrom;
        }
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    // No-op.
    public void clearState() {
    }
}

/*
 * Stand-in for the share-track SDK's route sender (the maker's route-search service, not
 * available): it keeps the order info and caller tag it is given and the last query, and, with no
 * route service here, answers every query that it has no route (the listener's onClear).
 */
package com.didi.map.sdk.sharetrack.google.inner.net;

import android.content.Context;

import app.navi.RouteListener;

import com.didi.map.sdk.sharetrack.entity.OrderInfo;
import com.didi.map.sdk.sharetrack.entity.RouteQuery;
import com.didichuxing.routesearchsdk.CallFrom;

public class RouteNetSender {
    private final Context context;
    private OrderInfo orderInfo;
    private CallFrom callFrom = CallFrom.UNKNOWN;
    private RouteQuery lastQuery;

    public RouteNetSender(Context context) {
        this.context = context;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setCallFrom(CallFrom callFrom) {
        this.callFrom = callFrom;
    }

    public void upload(RouteQuery query, RouteListener listener) {
        requestRoute(query, listener);
    }

    public void requestRoute(RouteQuery query, RouteListener listener) {
        lastQuery = query;
        if (listener != null) {
            listener.onClear();
        }
    }
}

package app.facade.impl;

import android.content.Intent;
import android.util.Log;

import app.callback.ResultListener;
import app.facade.ActivityRouter;
import app.facade.RouteOptions;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The current order behind SpiDelegate and ActivityRouterProxy. OrderCacheUpdater hands each new
 * current order on as JSON (onFailure) and a clear as onComplete; the route type is that order's
 * type and the route key its id, or 0 and null with no order. This build has no order page to
 * open, so route only logs the request.
 */
public final class CurrentOrderRouter implements ActivityRouter, ResultListener {

    private static final String TAG = "CurrentOrderRouter";

    private static volatile int orderType;

    private static volatile String orderId;

    @Override
    public void onComplete() {
        orderType = 0;
        orderId = null;
    }

    @Override
    public void onFailure(String errMessage) {
        if (errMessage == null) {
            return;
        }
        try {
            JSONObject order = new JSONObject(errMessage);
            orderType = order.optInt("type");
            orderId = order.optString("oid", null);
        } catch (JSONException e) {
            Log.w(TAG, "not an order: " + errMessage);
        }
    }

    @Override
    public int getRouteType() {
        return orderType;
    }

    @Override
    public String getRouteKey() {
        return orderId;
    }

    @Override
    public void route(Intent intent, boolean help, RouteOptions options) {
        Log.w(TAG, "no order page for " + (intent != null ? intent.getStringExtra("params_oid") : null));
    }
}

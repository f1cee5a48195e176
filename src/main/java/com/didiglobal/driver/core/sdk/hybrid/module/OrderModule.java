/*
 * Lets JS open the native order-detail screen for an order id. checkOrderDetail logs the argument
 * and passes its "oid" value to openActivity. For a non-empty id, openActivity first calls
 * ActivityHelper.closeUntil when the host is a BaseRawActivity, then routes an Intent that carries
 * the id under "params_oid".
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import android.app.Activity;
import android.content.Intent;

import app.facade.ActivityRouterProxy;
import app.facade.RouteOptions;

import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.JsCallback;
import com.didi.onehybrid.jsbridge.JsMethod;
import com.didichuxing.driver.sdk.BaseRawActivity;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didichuxing.driver.sdk.util.ActivityHelper;
import com.didiglobal.api.hybrid.AbstractHybridModule;

import org.json.JSONObject;

import util.StringUtils2;

public class OrderModule extends AbstractHybridModule {

    public static final String PARAMS_OID = "OId";
    public static final String PARAMS_TRAVELID = "travelId";
    public static final String PARAMS_IS_SUCCESS = "isSuccess";
    public static final String PARAMS_IS_FORBIDDEN = "isForbidden";
    public static final String PARAMS_STATE = "dState";

    public OrderModule(HybridableContainer container) {
        super(container);
    }

    private void openActivity(String oid) {
        // An empty id, including the "" that optString returns for a missing key, routes nothing.
        if (!StringUtils2.isEmpty(oid)) {
            Activity activity = getActivity();
            // Only a BaseRawActivity host triggers closeUntil; with any other host the route is
            // sent without closing anything first.
            if(activity instanceof BaseRawActivity){
                ActivityHelper.getInstance().closeUntil(activity, false, 0);
            }
            ActivityRouterProxy.getInstance().route(new Intent().putExtra("params_oid", oid),
                    true, new RouteOptions() {

                    });
        }
    }

    /**
     * @param data {oid：XXXX}
     */
    @JsMethod(value = "checkOrderDetail")
    public void checkOrderDetail(JSONObject data,
                                 final JsCallback callback) {
        // data must be non-null, because toString is called on it before any other step.
        DriverLogger.getInstance().logMessage("checkOrderDetail-->jsonObject = " + data.toString());
        DriverLogger.getInstance().debug("Web==checkOrderDetail-->jsonObject = " + data.toString());
        openActivity(data.optString("oid"));
    }
}

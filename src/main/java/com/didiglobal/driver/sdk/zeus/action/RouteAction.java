/*
 * Parses the RouteModel's url into a router Request with UrlRouter, attaches the Bundle obtained
 * for model.params only when that Bundle is non-null, and calls A on the request with the context.
 */
package com.didiglobal.driver.sdk.zeus.action;

import android.content.Context;
import android.os.Bundle;

import com.didi.drouter.router.Request;
import com.didiglobal.driver.sdk.zeus.model.RouteModel;

import router.UrlRouter;

import org.jetbrains.annotations.NotNull;

public class RouteAction extends BaseZeusAction<RouteModel> {

    @Override
    protected Class<RouteModel> getModelClass() {
        return RouteModel.class;
    }

    @Override
    protected void performAction(Context context, @NotNull RouteModel model) {
        Bundle params = com.didi.drouter.utils.a_2.a(model.params);
        Request request = UrlRouter.parse(model.url);
        if (params != null) {
            request.r(params);
        }
        request.A(context);
    }
}

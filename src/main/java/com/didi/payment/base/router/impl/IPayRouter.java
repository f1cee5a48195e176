/*
 * A payment router: opens a url its own way and tells the caller's RouteCallback whether the page
 * it opened ended with success, with the page's result data. getUrl gives the last url routed.
 */
package com.didi.payment.base.router.impl;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import java.util.Map;

public interface IPayRouter {

    String getUrl();

    void route(@NonNull Context context, @NonNull String url, Map<String, Object> map, RouteCallback callback);

    void destroy();

    /** The outcome of a routed page: success (RESULT_OK) and its result data. */
    interface RouteCallback {
        void onResult(boolean success, Intent data);
    }
}

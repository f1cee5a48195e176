/*
 * Router whose route call only stores the url for getUrl; it starts no screen and never invokes
 * the callback, and destroy does nothing.
 */
package com.didi.payment.base.router.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Map;

public class ActivityRouter implements IPayRouter {

    private String url;

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void route(@NonNull Context context, @NonNull String url, Map<String, Object> map, final RouteCallback callback) {
        this.url = url;
    }

    @Override
    public void destroy() {

    }
}

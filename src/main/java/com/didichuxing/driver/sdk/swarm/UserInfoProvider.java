/*
 * Implements UserInfoService by reading five session values from SessionInfoProxy into a new
 * Bundle on each getUserInfo call. The result reflects the session at that moment, and each caller
 * gets its own Bundle. A null value from the proxy is stored as a null entry under its key.
 */
package com.didichuxing.driver.sdk.swarm;

import android.os.Bundle;

import app.facade.SessionInfoProxy;

import com.didichuxing.driver.sdk.LifecycleHost;

import services.UserInfoService;

final class UserInfoProvider implements UserInfoService {

    public UserInfoProvider(LifecycleHost client) {
    }

    @Override
    public Bundle getUserInfo() {
        final Bundle r = new Bundle();
        r.putString("phone", SessionInfoProxy.getInstance().getPhone());
        r.putString("uid", SessionInfoProxy.getInstance().getUserId());
        r.putString("token", SessionInfoProxy.getInstance().getToken());
        r.putString("city_id", SessionInfoProxy.getInstance().getCityId());
        r.putString("a3token", SessionInfoProxy.getInstance().getA3Token());
        return r;
    }
}

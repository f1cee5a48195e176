/*
 * The navigation context of one session: the Android context, the user, the order and the options
 * it runs with, plus the ids the engine's requests carry (a session id made once per session, the
 * trip id given by the caller and a sequence number that grows by one for each request built).
 */
package com.fenrano.navigation.ctx;

import android.content.Context;

import com.fenrano.navigation.base.ctx.INaviContext;
import com.fenrano.navigation.base.ctx.INaviOption;
import com.fenrano.navigation.base.ctx.IOrderInfo;
import com.fenrano.navigation.base.ctx.IUserInfo;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class NaviContextImpl implements INaviContext {
    private final Context androidContext;
    private final IUserInfo userInfo;
    private final INaviOption naviOption;
    private final IOrderInfo orderInfo;
    private final String tripId;
    private final String sessionId = UUID.randomUUID().toString().replace("-", "");
    private final AtomicLong seq = new AtomicLong();

    public NaviContextImpl(Context androidContext, IUserInfo userInfo, INaviOption naviOption,
            IOrderInfo orderInfo, String tripId) {
        this.androidContext = androidContext;
        this.userInfo = userInfo;
        this.naviOption = naviOption;
        this.orderInfo = orderInfo;
        this.tripId = tripId;
    }

    @Override
    public Context getAndroidContext() {
        return androidContext;
    }

    @Override
    public IUserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public INaviOption getNaviOption() {
        return naviOption;
    }

    @Override
    public IOrderInfo getOrderInfo() {
        return orderInfo;
    }

    public String getSessionId() {
        return sessionId;
    }

    /** The next request's sequence number: 1 for the first request of the session. */
    public long getSeq() {
        return seq.incrementAndGet();
    }

    public String getTripId() {
        return tripId;
    }
}

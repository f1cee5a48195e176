/*
 * What a navigation session runs in: the Android context, the signed-in user's information
 * (token, IMEI, city), the order it runs for and the session's options. Location runners, pollers and overlays take it from the session that
 * created them.
 */
package com.fenrano.navigation.base.ctx;

import android.content.Context;

public interface INaviContext {
    Context getAndroidContext();

    IUserInfo getUserInfo();

    INaviOption getNaviOption();

    IOrderInfo getOrderInfo();
}

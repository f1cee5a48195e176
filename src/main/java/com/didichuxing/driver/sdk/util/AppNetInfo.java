package com.didichuxing.driver.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.didi.sdk.util.SystemUtil;
import router.UrlRouter;

/**
 * The app's active network as uploads report it: getAfn the network's subtype name (such as
 * "LTE"), getApn its access point name (mobile networks only); each is empty when unknown.
 */
public final class AppNetInfo {

    private AppNetInfo() {
    }

    public static String getAfn() {
        return SystemUtil.getNetworkInfo(UrlRouter.getDefaultContext())[1];
    }

    public static String getApn() {
        Context context = UrlRouter.getDefaultContext();
        if (context == null) {
            return "";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE || info.getExtraInfo() == null) {
            return "";
        }
        return info.getExtraInfo();
    }
}

/*
 * Opens pages either through the URL router or as a hybrid web activity. The openWebView overloads
 * each fill in defaults and forward to the eleven-argument form. That form resolves relative paths
 * against the region, asks HybridServiceProxy for an intent and fills its extras from
 * createWebBundle. Request code 111 is shared by the bundle and startActivityForResult.
 */
package com.didiglobal.driver.core.support.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.webkit.URLUtil;

import app.facade.AppInfoProxy;

import com.didi.drouter.router.i;
import com.didi.drouter.utils.a_2;
import com.didiglobal.api.hybrid.HybridServiceProxy;

import java.util.HashMap;
import java.util.Map;

import router.UrlRouter;

import util.StringUtils2;

public final class WebUtils {

    private WebUtils() {
    }

    public static final String ROUTER_REWARD_INDEX = "zaldanix://reward/index";

    public static Bundle createWebBundle(String title, String param, String rightMenu, String rightMenuLink, boolean isExtraParam, Parcelable target, boolean hasTitleBar, boolean showGoBack, boolean isCheckResult) {
        Bundle bundle = new Bundle();
        bundle.putString("webview_title", title);
        // The right-menu text, its link and the target are written only when present, so readers
        // must treat those keys as possibly absent.
        if (!StringUtils2.isEmpty(rightMenu)) {
            bundle.putString("webview_right_menu", rightMenu);
        }
        if (!StringUtils2.isEmpty(rightMenuLink)) {
            bundle.putString("webview_right_menu_link", rightMenuLink);
        }
        bundle.putBoolean("webview_has_title_bar", hasTitleBar);
        bundle.putBoolean("webview_has_go_back", showGoBack);
        if (target != null) {
            bundle.putParcelable("webview_target", target);
        }
        bundle.putBoolean("webview_extraparam", isExtraParam);
        bundle.putString("webview_param", param);
        // The request code goes into the bundle only for launches that return a result, matching
        // the 111 passed to startActivityForResult.
        if (isCheckResult) {
            bundle.putInt("DRouter_start_activity_request_code", 111);
        }
        return bundle;
    }

    public static Intent createWebIntent(Context context, String title, String url, String param,
                                         String rightMenu, String rightMenuLink, boolean isExtraParam,
                                         Parcelable target, boolean hasTitleBar, boolean showGoBack, boolean isCheckResult) {
        Intent intent = HybridServiceProxy.getInstance().getWebActivityIntent(context, url);
        if (intent != null) {
            // Starting an activity from a non-Activity context, such as the application, requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtras(createWebBundle(title, param, rightMenu, rightMenuLink, isExtraParam, target, hasTitleBar, showGoBack, isCheckResult));
        }
        // Null when the hybrid service yields no intent; openWebView then returns without
        // launching anything.
        return intent;
    }

    public static void openPage(Context context, String pagePath, String webUrl, Map params) {
        // The web URL reaches the routed page under "h5_url". A null map is created first, while a
        // supplied map is changed in place.
        if (!TextUtils.isEmpty(webUrl)) {
            if (params == null) {
                params = new HashMap(1);
            }
            params.put("h5_url", webUrl);
        }
        Bundle CParam = a_2.a(params);
        i request = UrlRouter.build(pagePath);
        // Extras are attached only when the conversion yields a bundle.
        if (CParam != null) {
            request.r(CParam);
        }
        request.A(context);
    }

    public static void openWebView(Context context, String webUrl, boolean z) {
        openWebView(context, "", webUrl,null, z);
    }

    public static void openWebView(Context context, String title, String webUrl, boolean z) {
        openWebView(context, title, webUrl, null, z);
    }

    /**
     * z becomes isCheckResult; there is no right menu, and isExtraParam is set to true.
     */
    public static void openWebView(Context context, String title, String url, String param, boolean z) {
        openWebView(context, title, url, param, null, null, z, true);
    }

    public static void openWebView(Context context, String title, String url, String param,
                                   String rightMenu, String rightMenuLink, boolean isCheckResult, boolean isExtraParam) {
        openWebView(context, title, url, param, rightMenu, rightMenuLink, isCheckResult, isExtraParam, null);
    }

    public static void openWebView(Context context, String title, String url, String param,
                                   String rightMenu, String rightMenuLink, boolean isCheckResult, boolean isExtraParam, Parcelable target) {
        // The title bar and the back button both default to shown.
        openWebView(context, title, url, param, rightMenu, rightMenuLink, isCheckResult, isExtraParam, target, true, true);
    }

    public static void openWebView(Context context, String title, String webUrl, String param,
                                   String rightMenu, String rightMenuLink, boolean isCheckResult, boolean isExtraParam,
                                   Parcelable parcelable, boolean hasTitleBar, boolean showGoBack) {
        // An empty URL or a null context does nothing.
        if (!TextUtils.isEmpty(webUrl) && context != null) {
            try {
                // A URL that is neither a network nor an asset URL gets the region string
                // prepended, so "/help" becomes the region followed by "/help".
                Intent intent = createWebIntent(context, title
                        , (URLUtil.isNetworkUrl(webUrl) || URLUtil.isAssetUrl(webUrl)) ? webUrl :
                                AppInfoProxy.getInstance().getRegion() + webUrl, param, rightMenu,
                        rightMenuLink, isExtraParam, parcelable, hasTitleBar, showGoBack, isCheckResult);
                if (intent == null) {
                    return;
                }
                // A launch that returns a result casts the context to Activity. Any throwable from
                // building or starting, including a failed cast, is caught below, and the call
                // ends without effect.
                if (isCheckResult) {
                    ((Activity) context).startActivityForResult(intent, 111);
                } else {
                    context.startActivity(intent);
                }
            } catch (Throwable th) {
                // 打开页面失败时忽略
            }
        }
    }
}

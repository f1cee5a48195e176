/*
 * Tells whether a URL is one of the app's own hybrid pages: an http(s) page on the app's web
 * hosts (the *.example domains), which the hybrid container opens with the session values it
 * adds itself. HybridModel and the login's redirect both ask it; HybridModel gives the session ticket
 * only to those pages (isNoTicketUrl is true for any other URL).
 */
package com.didiglobal.api.hybrid;

import android.net.Uri;
import android.text.TextUtils;

public final class BasePixPresenter {
    private static final String APP_DOMAIN = ".example";

    private BasePixPresenter() {
    }

    public static boolean isNoTicketUrl(String url) {
        return !isHybridUrl(url);
    }

    public static boolean isHybridUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return false;
        }
        return host.toLowerCase().endsWith(APP_DOMAIN);
    }
}

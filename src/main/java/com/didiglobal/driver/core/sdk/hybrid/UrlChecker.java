/*
 * Which URLs a hybrid page loads in its own web view: web (http, https) and bundled asset pages,
 * the same kinds HybridActivity accepts as its start URL. Other schemes (tel:, mailto:, app
 * schemes) are left to the web view client.
 */
package com.didiglobal.driver.core.sdk.hybrid;

import android.webkit.URLUtil;

public final class UrlChecker {

    private UrlChecker() {
    }

    public static boolean shouldLoadInWebView(String url) {
        return URLUtil.isNetworkUrl(url) || URLUtil.isAssetUrl(url);
    }
}

/*
 * Hooks WebView request interception for domain monitoring: each call with a usable URL and the
 * switch on posts a Runnable that builds a DomainRecord and hands it to ReportDispatcher. No state
 * is kept between calls.
 */
package com.didiglobal.tool.domainmonitor.webView;

import android.annotation.SuppressLint;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.annotation.Keep;

import app.whitelist.DomainMonitorSwitch;

import app.monitor.intercept.ReportDispatcher;

import records.DomainRecord;

import com.didi.sdk.util.ThreadUtils;
import domainutils.DomainMonitorUtils;

@Keep
public class WebViewHooker {

    // Reports the host of each intercepted H5 request together with the page that issued it.
    @SuppressLint("LongLogTag")
    @Keep
    public static void hookShouldInterceptRequest(final WebView webView, final WebResourceRequest request, String api) {
        // Checked before anything is scheduled, so a disabled monitor or a request without a URL
        // does no further work.
        if (request == null || request.getUrl() == null || !DomainMonitorSwitch.isEnabled()) {
            return;
        }
        if (webView == null) {
            report(request, "");
            return;
        }
        // WebView methods must run on the UI thread, so the page URL is read there first.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                report(request, DomainMonitorUtils.normalizeUrl(webView.getUrl()));
            }
        });
    }

    private static void report(final WebResourceRequest request, final String pageUrl) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                ReportDispatcher.dispatch(new DomainRecord(
                        DomainMonitorUtils.normalizeUrl(request.getUrl().toString()),
                        request.getUrl().getHost(),
                        "H5",
                        pageUrl
                        )
                );
            }
        });
    }

}

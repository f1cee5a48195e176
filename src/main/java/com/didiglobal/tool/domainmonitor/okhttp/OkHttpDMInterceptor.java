/*
 * OkHttp counterpart of the RPC interceptor: reports category, host, ability id and request id
 * without the body, then may swap in a redirect URL before proceeding.
 */
package com.didiglobal.tool.domainmonitor.okhttp;

import android.annotation.SuppressLint;

import androidx.annotation.Keep;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import records.DomainRecord;

import domainutils.DomainMonitorUtils;

import app.whitelist.DomainMonitorSwitch;

import app.monitor.intercept.ReportDispatcher;

@Keep
public class OkHttpDMInterceptor implements Interceptor {
    private static final String TAG = "DomainMonitor_OkHttpDMInterceptor";

    private Request redirectUrl(Request request, String redirectUrl) {
        return request.newBuilder()
                .url(redirectUrl)
                .build();
    }

    @SuppressLint("LongLogTag")
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        String abilityId = DomainMonitorUtils.getAbilityId(url);
        // The request id comes from the didi-header-rid header and is null when that header is
        // absent.
        String rid = request.header("didi-header-rid");

        // Reporting happens before the redirect, so the record keeps the original host.
        if (DomainMonitorSwitch.isReportEnabled()) {
            String origCategoryKey = DomainMonitorUtils.getCategoryKey(url);
            DomainRecord domainRecord = new DomainRecord(origCategoryKey, request.url().host(), abilityId, rid);
            ReportDispatcher.dispatch(domainRecord);
        }

        if (DomainMonitorSwitch.isRedirectEnabled()) {
            // An empty result keeps the original request; otherwise redirectUrl rebuilds it
            // through newBuilder with only the URL changed.
            String redirectUrl = DomainMonitorUtils.getOkHttpRedirectUrl(request.url());
            if (!redirectUrl.isEmpty()) {
                request = redirectUrl(request, redirectUrl);
            }
        }

        return chain.proceed(request);
    }
}

/*
 * Network interceptor for the RPC stack that, when the monitor switch allows it, records each
 * request's category, host, ability id, request id and, for ability requests, body into a
 * DomainRecord for ReportDispatcher, then may rewrite the URL before passing the request on.
 */
package com.didiglobal.tool.domainmonitor.RPC;

import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.rpc.RpcNetworkInterceptor;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import app.whitelist.DomainMonitorSwitch;
import app.monitor.intercept.ReportDispatcher;
import records.DomainRecord;
import domainutils.DomainMonitorUtils;

@serviceannotation.ServiceAlias
public class DomainMonitorInterceptor implements RpcNetworkInterceptor<HttpRequest, HttpResponse> {
    @Override
    public HttpResponse intercept(RpcInterceptor.RpcInterceptorChain<HttpRequest, HttpResponse> chain) throws IOException {
        HttpRequest request = chain.getRequest();
        String url = request.getUrl();
        // An unparsable URL throws MalformedURLException, an IOException, before anything is
        // reported or sent.
        URL oriUrl = new URL(url);
        if (DomainMonitorSwitch.isReportEnabled()) {
            // Only the body of "ability" requests is read for the record
            String content = "";
            if (request.getEntity() != null
                    && url.contains("ability")) {
                InputStream inputStream = request.getEntity().getContent();
                content = DomainMonitorUtils.readContent(inputStream);
                inputStream.close();
            }
            String abilityId = DomainMonitorUtils.getAbilityId(url);
            String rid = DomainMonitorUtils.getRequestId(request);

            String origCategoryKey = DomainMonitorUtils.getCategoryKey(url);
            // The record is built from the original URL, so it names the host the caller asked
            // for, not any redirect target.
            DomainRecord domainRecord = new DomainRecord(origCategoryKey, oriUrl.getHost(), abilityId, rid, content, "OKNet");
            ReportDispatcher.dispatch(domainRecord);
        }

        // Redirect runs after reporting; an empty string from getRedirectUrl means keep the
        // original URL, and a null one would fail at isEmpty.
        if (DomainMonitorSwitch.isRedirectEnabled()) {
            String redirectUrl = DomainMonitorUtils.getRedirectUrl(oriUrl);
            if (!redirectUrl.isEmpty()) {
                request = request.newBuilder().setUrl(redirectUrl).build();
            }
        }

        return chain.proceed(request);
    }

}

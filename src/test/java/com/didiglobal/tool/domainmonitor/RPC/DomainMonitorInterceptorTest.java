package com.didiglobal.tool.domainmonitor.RPC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.pm.ApplicationInfo;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.didichuxing.foundation.rpc.RpcInterceptor;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.didichuxing.omega.sdk.Omega;
import com.didiglobal.driver.core.init.InitJob;

import app.whitelist.DomainMonitorSwitch;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The domain monitor as the app runs it: the DomainMonitor init job reads the two remote switches,
 * and the RPC interceptor the service table gives the app's clients then reports each request
 * (ability id, request id, host) as a domain-monitor event and moves it to the host the redirect
 * map names. The monitor runs in debug builds only: in a release build the request goes out
 * untouched and nothing is reported, whatever the switches say.
 */
// Own sandbox (instrumentedPackages): its reports and switches would otherwise stay in the
// process-wide event list and switch state that other tests read.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didiglobal.tool.domainmonitor"})
public class DomainMonitorInterceptorTest {
    private static final String MONITOR = "global_driver_monitor_net_url_enable";
    private static final String REDIRECT = "global_driver_redirect_net_url_enable";

    private final List<String> sent = new ArrayList<>();

    /** Turns both switches on and runs the job in a debug or a release build. */
    private void runMonitorJob(boolean debugBuild) throws Exception {
        ApplicationInfo info = RuntimeEnvironment.getApplication().getApplicationInfo();
        info.flags = debugBuild ? info.flags | ApplicationInfo.FLAG_DEBUGGABLE
                : info.flags & ~ApplicationInfo.FLAG_DEBUGGABLE;
        ApolloClient.setToggle(MONITOR, true, new ApolloParams());
        ApolloParams redirect = new ApolloParams();
        redirect.put("redirect_map", "api.host.example=api.backup.example");
        ApolloClient.setToggle(REDIRECT, true, redirect);
        for (InitJob job : ServiceLoader.create(InitJob.class)) {
            if ("DomainMonitor".equals(job.getName())) {
                job.execute((DriverApplication) RuntimeEnvironment.getApplication());
            }
        }
    }

    private HttpResponse send(String url) throws Exception {
        RpcInterceptor<HttpRequest, HttpResponse> monitor = null;
        for (RpcInterceptor<?, ?> interceptor : ServiceLoader.create(RpcInterceptor.class)) {
            if (interceptor instanceof DomainMonitorInterceptor) {
                monitor = (DomainMonitorInterceptor) interceptor;
            }
        }
        RpcInterceptor<HttpRequest, HttpResponse> network = chain -> {
            sent.add(chain.getRequest().getUrl());
            return new HttpResponse.Builder().setRequest(chain.getRequest()).setStatus(200).build();
        };
        HttpRpcClient client = new HttpRpcClient.Builder(RuntimeEnvironment.getApplication())
                .addInterceptor(monitor).addInterceptor(network).build();
        return client.newCall(new HttpRequest.HttpRequestBuilder().get(url)
                .addHeader("didi-header-rid", "rid-77").build()).execute();
    }

    private static Map<String, Object> reportFor(String url) {
        Map<String, Object> found = null;
        for (Map<String, Object> event : Omega.recentEvents()) {
            if ("global_driver_domain_monitor".equals(event.get("eventId")) && url.equals(event.get("url"))) {
                found = event;
            }
        }
        return found;
    }

    /** Leaves the switches off for the tests that share this process. */
    @After
    public void switchOff() {
        ApolloClient.setToggle(MONITOR, false, new ApolloParams());
        ApolloClient.setToggle(REDIRECT, false, new ApolloParams());
        DomainMonitorSwitch.init(MONITOR, REDIRECT, false);
    }

    @Test
    public void aMonitoredRequestIsReportedAndRedirected() throws Exception {
        runMonitorJob(true);

        assertEquals(200, send("https://api.host.example/gulf/ability/ab77?trip=1").getStatus());

        assertEquals("https://api.backup.example/gulf/ability/ab77?trip=1", sent.get(0));
        Map<String, Object> report = reportFor("https://api.host.example/gulf/ability/ab77");
        assertNotNull(report);
        assertEquals("api.host.example", report.get("host"));
        assertEquals("ab77", report.get("code"));
    }

    @Test
    public void aReleaseBuildNeitherReportsNorRedirects() throws Exception {
        runMonitorJob(false);

        send("https://api.host.example/gulf/ability/ab88");

        assertEquals("https://api.host.example/gulf/ability/ab88", sent.get(0));
        assertNull(reportFor("https://api.host.example/gulf/ability/ab88"));
    }
}

/*
 * Drives TeemoInterceptor through a hand-made chain. Teemo.init sets the rules, and call sends one
 * GET through the interceptor to a chain that records the forwarded request and answers 200 with a
 * given JSON body. Each test then looks in Omega's recent events for a tech_teemo_net_watch report
 * carrying the didi-header-rid the interceptor added. A report may land after call returns, so
 * waitForEvent polls while waitForEventQuick takes one look. Each test calls Teemo.init first
 * because the rules are held in static state.
 */
package com.didiglobal.teemo.intercepter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.TextUtils;

import com.didichuxing.foundation.net.http.RequestBody;
import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.rpc.RpcInterceptor;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.didichuxing.omega.sdk.Omega;
import com.didiglobal.teemo.Teemo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/** The net checker, found among the RPC interceptors through the SPI, checks a reply against the configured rules and reports what breaks them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TeemoInterceptorCheckTest {

    /**
     * The eventId of the reports these tests look for; other events in the list are skipped.
     */
    private static final String EVENT = "tech_teemo_net_watch";

    @SuppressWarnings("unchecked")
    private static RpcInterceptor<HttpRequest, HttpResponse> teemo() {
        // Returns the first TeemoInterceptor the loader yields; the cast is unchecked because the
        // loader gives wildcard-typed interceptors.
        for (RpcInterceptor<?, ?> i : ServiceLoader.create(RpcInterceptor.class)) {
            if (i instanceof TeemoInterceptor) {
                return (RpcInterceptor<HttpRequest, HttpResponse>) i;
            }
        }
        // Failing here rather than returning null makes a missing registration show as its own
        // error, not as a later NullPointerException.
        throw new AssertionError("TeemoInterceptor is not registered as an RpcInterceptor");
    }

    /**
     * sent is a one-slot out array: after the call it holds the request the interceptor passed on,
     * which is where the request id header is read.
     */
    private static HttpResponse call(String url, final String body, final HttpRequest[] sent) throws Exception {
        final HttpRequest request = new HttpRequest.HttpRequestBuilder().get(url).build();
        return teemo().intercept(new RpcInterceptor.RpcInterceptorChain<HttpRequest, HttpResponse>() {
            @Override
            public HttpRequest getRequest() {
                return request;
            }

            @Override
            public HttpResponse proceed(HttpRequest r) {
                // Keeps the request as forwarded, because the request id header is read from this
                // request and not from the one built above.
                sent[0] = r;
                return new HttpResponse.Builder().setRequest(r).setStatus(200)
                        .setEntity(RequestBody.create("application/json", body)).build();
            }
        });
    }

    // The report names the request id; the stand-in keeps a bounded list, so look it up by that id.
    private static Map<String, Object> waitForEvent(String rid) throws InterruptedException {
        // Polls up to 100 times with a 30 ms pause, about three seconds in all, and returns null
        // if no matching report appears.
        for (int i = 0; i < 100; i++) {
            Map<String, Object> event = waitForEventQuick(rid);
            if (event != null) {
                return event;
            }
            Thread.sleep(30);
        }
        return null;
    }

    @Test
    public void aReplyBreakingAConfiguredRuleIsReportedWithTheRequestId() throws Exception {
        Teemo.init("{\"data\":[{\"path\":\"/order/detail\",\"responseRegex\":[{\"name\":\"id\",\"keyPath\":\"data.id\",\"regex\":\"\\\\d+\"}]}]}");
        HttpRequest[] sent = new HttpRequest[1];
        String body = "{\"errno\":0,\"errmsg\":\"ok\",\"data\":{\"id\":\"abc\"}}";

        HttpResponse response = call("https://api.example/v1/order/detail?a=1", body, sent);

        // The interceptor adds the request id to the forwarded request, and the report is matched
        // on that id below.
        String rid = sent[0].getHeader("didi-header-rid");
        assertFalse("no request id added", TextUtils.isEmpty(rid));
        // The reply body must reach the caller byte for byte, even though the interceptor also
        // read it to check the rules.
        assertEquals(body, new String(response.getEntity().getBytes(), StandardCharsets.UTF_8));
        Map<String, Object> event = waitForEvent(rid);
        assertNotNull("nothing reported", event);
        assertEquals(200, event.get("code"));
        // errno is reported as the string "0", although the body holds it as a number.
        assertEquals("0", event.get("errno"));
        // The report's url field carries the request id, not the request URL.
        assertEquals(rid, event.get("url"));
        // data.id is "abc", which fails the digits rule, so the offending value appears in
        // error_attrs.
        assertTrue(String.valueOf(event.get("error_attrs")).contains("abc"));
    }

    @Test
    public void aPathWithoutRulesIsNotChecked() throws Exception {
        Teemo.init("{\"data\":[{\"path\":\"/order/detail\",\"responseRegex\":[{\"name\":\"id\",\"keyPath\":\"data.id\",\"regex\":\"\\\\d+\"}]}]}");
        HttpRequest[] sent = new HttpRequest[1];
        call("https://api.example/v1/wallet/home", "{\"errno\":0,\"data\":{\"id\":\"abc\"}}", sent);
        // No report is expected, so there is nothing to poll for; the fixed pause gives a late
        // report time to land before the single look.
        Thread.sleep(300);
        assertEquals(null, waitForEventQuick(sent[0].getHeader("didi-header-rid")));
    }

    @Test
    public void aQueryKeyWithoutAValueIsReportedAsBreakingItsRule() throws Exception {
        Teemo.init("{\"data\":[{\"path\":\"/order/detail\",\"requestQueryRegex\":[{\"name\":\"flag\",\"keyPath\":\"flag\",\"regex\":\"\\\\d+\"}]}]}");
        HttpRequest[] sent = new HttpRequest[1];
        // flag has neither "=" nor a value, and the test pins that this counts as breaking the
        // digits rule rather than being skipped.
        call("https://api.example/v1/order/detail?a=1&flag", "{\"errno\":0}", sent);
        Map<String, Object> event = waitForEvent(sent[0].getHeader("didi-header-rid"));
        assertNotNull("nothing reported", event);
        assertTrue(String.valueOf(event.get("error_attrs")).contains("flag"));
    }

    /**
     * Scans from the end of the list so the newest matching report is returned; gives null when
     * none matches.
     */
    private static Map<String, Object> waitForEventQuick(String rid) {
        List<Map<String, Object>> events = Omega.recentEvents();
        for (int j = events.size() - 1; j >= 0; j--) {
            if (EVENT.equals(events.get(j).get("eventId")) && rid.equals(events.get(j).get("url"))) {
                return events.get(j);
            }
        }
        return null;
    }
}

/*
 * Each test runs an interceptor against a hand-built chain whose proceed() records the request it
 * is given and answers 200 with that request. The tests then check that the interceptor adds the
 * wsgbizsource header for its region, keeps the existing "ticket" header and URL, and returns the
 * chain's response unchanged. A plain Application is configured so that these interceptor tests do
 * not depend on the app's own Application setup.
 */
package com.didiglobal.pay.valmerex.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PaySecureInterceptorsTest {

    /** A chain whose next step records the request it is handed and answers 200. */
    private static RpcInterceptor.RpcInterceptorChain<HttpRequest, HttpResponse> chain(
            HttpRequest request, AtomicReference<HttpRequest> sent) {
        return new RpcInterceptor.RpcInterceptorChain<HttpRequest, HttpResponse>() {
            @Override
            public HttpRequest getRequest() {
                return request;
            }

            @Override
            public HttpResponse proceed(HttpRequest next) {
                sent.set(next);
                // The response carries the request it was built from, so the assertSame check
                // proves that the interceptor returns proceed's response as it is.
                return new HttpResponse.Builder().setRequest(next).setStatus(200).build();
            }
        };
    }

    private static HttpRequest verifyRequest() {
        // The pre-set "ticket" header is there to show that the interceptor adds its header
        // without replacing the ones already present.
        return new HttpRequest.Builder().get("https://pay.example/rcv/verify")
                .addHeader("ticket", "t-1").build();
    }

    @Test
    public void mexicanVerifyCallsGoOutMarkedAsMxFintechWithTheirOwnHeaders() throws Exception {
        AtomicReference<HttpRequest> sent = new AtomicReference<>();

        HttpResponse response = new MxServiceInterceptor().intercept(chain(verifyRequest(), sent));

        assertEquals(200, response.getStatus());
        assertSame(sent.get(), response.getRequest());
        assertEquals("mx-fintech", sent.get().getHeader("wsgbizsource"));
        assertEquals("t-1", sent.get().getHeader("ticket"));
        // The interceptor must not rewrite the URL.
        assertEquals("https://pay.example/rcv/verify", sent.get().getUrl());
    }

    @Test
    public void usVerifyCallsGoOutMarkedAsUsFintech() throws Exception {
        AtomicReference<HttpRequest> sent = new AtomicReference<>();

        new UsServiceInterceptor().intercept(chain(verifyRequest(), sent));

        assertEquals("us-fintech", sent.get().getHeader("wsgbizsource"));
        assertEquals("t-1", sent.get().getHeader("ticket"));
    }
}

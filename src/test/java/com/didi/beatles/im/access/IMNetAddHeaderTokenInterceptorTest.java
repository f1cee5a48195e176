/*
 * Runs IMNetAddHeaderTokenInterceptor over a request that already carries a "token" header of
 * "stale" and looks at the request it passes on. The header is rewritten for one IM media path and
 * left as it was for another.
 */
package com.didi.beatles.im.access;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IMNetAddHeaderTokenInterceptorTest {

    /**
     * Feeds the request through a stub chain whose proceed stores what the interceptor forwards,
     * and the null response it returns is never read.
     */
    private static HttpRequest sent(String url) throws Exception {
        HttpRequest request = new HttpRequest.Builder().get(url).addHeader("token", "stale").build();
        HttpRequest[] proceeded = new HttpRequest[1];
        new IMNetAddHeaderTokenInterceptor().intercept(new RpcInterceptor.RpcInterceptorChain<HttpRequest, HttpResponse>() {
            @Override
            public HttpRequest getRequest() {
                return request;
            }

            @Override
            public HttpResponse proceed(HttpRequest r) {
                proceeded[0] = r;
                return null;
            }
        });
        return proceeded[0];
    }

    @Test
    public void replacesTheTokenHeaderOnIMMediaUrlsOnly() throws Exception {
        // no session: the IM token is empty
        assertEquals("", sent("https://im.example/gift/static/imimage/a.png").getHeader("token"));
        assertEquals("stale", sent("https://im.example/other/a.png").getHeader("token"));
    }
}

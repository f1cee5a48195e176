package com.didi.payment.base.net;

import static org.junit.Assert.assertEquals;

import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WalletRpcCommonParamInterceptorTest {

    /** Runs the interceptor on url and gives the URL of the request it passes on. */
    private static String forwardedUrl(String url) throws Exception {
        final HttpRequest request = new HttpRequest.HttpRequestBuilder().get(url).build();
        final String[] seen = new String[1];
        new WalletRpcCommonParamInterceptor().intercept(
                new RpcInterceptor.RpcInterceptorChain<HttpRequest, HttpResponse>() {
                    @Override
                    public HttpRequest getRequest() {
                        return request;
                    }

                    @Override
                    public HttpResponse proceed(HttpRequest r) {
                        seen[0] = r.getUrl();
                        return new HttpResponse.Builder().setRequest(r).setStatus(200).build();
                    }
                });
        return seen[0];
    }

    @Test
    public void walletHostsGetTheWalletVersionOnce() throws Exception {
        assertEquals("https://wallet-br.payhost.example/home?a=1&wallet_version=6.58.2",
                forwardedUrl("https://wallet-br.payhost.example/home?a=1"));
        assertEquals("https://pay.payhost.example/x?wallet_version=1",
                forwardedUrl("https://pay.payhost.example/x?wallet_version=1"));
    }

    @Test
    public void otherHostsPassUnchanged() throws Exception {
        assertEquals("https://api.other.example/x", forwardedUrl("https://api.other.example/x"));
    }
}

/*
 * Tests the two wallet-parameter interceptors: the RPC one and the OkHttp
 * WalletRpcCommonParamInterceptorRabbit. Each is run on a URL, and the test captures the URL of
 * the request handed to the next link. Both must append wallet_version for wallet hosts, leave a
 * URL that already carries it alone, and leave other hosts untouched, even when a wallet host name
 * appears in the query.
 */
package com.didi.payment.base.net;

import static org.junit.Assert.assertEquals;

import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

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
        // The chain's getRequest hands over the original request, and proceed records the
        // forwarded URL and returns a bare 200 response so intercept can finish.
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
        // The parameter is appended after the existing query with &: ?a=1 becomes
        // ?a=1&wallet_version=6.58.2.
        assertEquals("https://wallet-br.payhost.example/home?a=1&wallet_version=6.58.2",
                forwardedUrl("https://wallet-br.payhost.example/home?a=1"));
        // A URL that already has wallet_version, even with another value, is forwarded as is, so
        // the parameter is never doubled.
        assertEquals("https://pay.payhost.example/x?wallet_version=1",
                forwardedUrl("https://pay.payhost.example/x?wallet_version=1"));
    }

    @Test
    public void otherHostsPassUnchanged() throws Exception {
        // A host outside the wallet set gets no query added at all.
        assertEquals("https://api.other.example/x", forwardedUrl("https://api.other.example/x"));
    }

    /** The same through the OkHttp interceptor: the URL of the request it passes on. */
    private static String okForwardedUrl(String url) throws Exception {
        final String[] seen = new String[1];
        // Interceptors run in the order added, so the lambda after the wallet interceptor sees the
        // rewritten request and answers it itself, with no network call.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new WalletRpcCommonParamInterceptorRabbit())
                .addInterceptor(chain -> {
                    seen[0] = chain.request().url().toString();
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(null, "")).build();
                })
                .build();
        client.newCall(new Request.Builder().url(url).build()).execute();
        return seen[0];
    }

    @Test
    public void theOkHttpInterceptorMatchesTheHostOnly() throws Exception {
        assertEquals("https://wallet-br.payhost.example/home?a=1&wallet_version=6.58.2",
                okForwardedUrl("https://wallet-br.payhost.example/home?a=1"));
        // Only the host decides: a wallet host name inside another host's query does not trigger
        // the parameter.
        assertEquals("https://api.other.example/x?next=wallet.payhost.example",
                okForwardedUrl("https://api.other.example/x?next=wallet.payhost.example"));
    }
}

/*
 * Builds an HttpRpcClient whose chain is the domain interceptor, taken from the ServiceLoader
 * table, followed by the Server stub at the end. Every request that would reach the network is
 * recorded there with its url, connect timeout and retry flag. Before each test, setUp saves a PII
 * model with one suffix, one uri and a timeout of 5. The tests then compare what Server recorded
 * against the url that was sent.
 */
package com.didiglobal.domainprocessor.inteceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.didichuxing.foundation.rpc.RpcInterceptor;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.didiglobal.domainservice.DomainServiceManager;
import com.didiglobal.domainservice.model.PiiSuffixModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GlobalDomainInteceptorTest {

    /** Stands at the end of the chain where the network would be; answers by host. */
    private static class Server implements RpcInterceptor<HttpRequest, HttpResponse> {
        /**
         * One entry per request that reaches the end of the chain, in arrival order. Index i in
         * each of the three lists describes the same request.
         */
        final List<String> urls = new ArrayList<>();
        final List<Long> timeouts = new ArrayList<>();
        final List<Boolean> retries = new ArrayList<>();
        /**
         * The status returned for urls on the PII suffix; the fallback test changes it to 503.
         */
        int piiStatus = 200;

        @Override
        public HttpResponse intercept(RpcInterceptorChain<HttpRequest, HttpResponse> chain) {
            HttpRequest request = chain.getRequest();
            urls.add(request.getUrl());
            timeouts.add(request.getConfig().getConnectTimeout());
            retries.add(request.getConfig().isRetryEnabled());
            // Only urls containing the PII suffix get piiStatus; every other url is answered with
            // 200.
            int status = request.getUrl().contains("pii.example") ? piiStatus : 200;
            return new HttpResponse.Builder().setRequest(request).setStatus(status).build();
        }
    }

    private final Server server = new Server();
    private HttpRpcClient client;

    @Before
    public void setUp() {
        // The model routes the /driver/profile path to the pii.example suffix with a timeout of 5.
        // The tests expect that timeout to arrive as 5000 ms.
        DomainServiceManager.getInstance().saveDomainModel(RuntimeEnvironment.getApplication(),
                new Gson().fromJson("{\"type\":\"pii\",\"suffix\":\"pii.example\","
                        + "\"uris\":[\"/driver/profile\"],\"timeout\":5}", PiiSuffixModel.class));
        // the domain interceptor as the service table gives it to the app's rpc clients, then the network
        RpcInterceptor<HttpRequest, HttpResponse> domain = null;
        // Scans every registered interceptor and keeps the last GlobalDomainInteceptor found. If
        // there is none, domain stays null.
        for (RpcInterceptor<?, ?> interceptor : ServiceLoader.create(RpcInterceptor.class)) {
            if (interceptor instanceof GlobalDomainInteceptor) {
                domain = (GlobalDomainInteceptor) interceptor;
            }
        }
        // The order of interceptors matters: the domain interceptor comes first, so Server sees
        // each request after it has been rewritten.
        client = new HttpRpcClient.Builder(RuntimeEnvironment.getApplication())
                .addInterceptor(domain).addInterceptor(server).build();
    }

    /**
     * Sends a plain GET and waits for the response synchronously.
     */
    private HttpResponse send(String url) throws Exception {
        return client.newCall(new HttpRequest.HttpRequestBuilder().get(url).build()).execute();
    }

    @Test
    public void personalDataRequestsGoToThePiiDomainWithItsTimeout() throws Exception {
        HttpResponse response = send("https://api.host.example/driver/profile?id=7");

        assertEquals(200, response.getStatus());
        assertEquals(1, server.urls.size());
        // Here the host api.host.example is sent as api.pii.example, with the path and query
        // unchanged.
        assertEquals("https://api.pii.example/driver/profile?id=7", server.urls.get(0));
        // The model's timeout of 5 becomes a 5000 ms connect timeout.
        assertEquals(5000L, (long) server.timeouts.get(0));
        // The rerouted request goes out with retry turned off.
        assertFalse(server.retries.get(0));

        send("https://api.host.example/order/list");
        // A path not listed in the model's uris stays on its own host.
        assertEquals("https://api.host.example/order/list", server.urls.get(1));
    }

    @Test
    public void aFailingPiiDomainFallsBackToTheOriginalHost() throws Exception {
        server.piiStatus = 503;

        HttpResponse response = send("https://api.host.example/driver/profile");

        // The failing PII request is followed by a second one to the original host, in that order.
        assertEquals(2, server.urls.size());
        assertEquals("https://api.pii.example/driver/profile", server.urls.get(0));
        assertEquals("https://api.host.example/driver/profile", server.urls.get(1));
        // The caller sees the original host's answer, not the 503.
        assertTrue(response.isSuccessful());
    }
}

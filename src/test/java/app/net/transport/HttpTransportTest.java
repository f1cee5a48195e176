/*
 * Starts a JDK HttpServer on a free loopback port whose handler reverses the request body,
 * answering 200 for POST and 405 otherwise. HttpTransport is initialised, then both of its send
 * methods are called against that server. The first call passes a recording interceptor and the
 * second passes null, so a single recorded URL shows the interceptor runs only for the call that
 * gave it.
 */
package app.net.transport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.rpc.RpcInterceptor;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * The share-track binary POST: the body goes to a local server (standing in for the track host),
 * which answers with the body's bytes reversed; the caller's interceptor sees the request.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpTransportTest {

    private HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            // Delay 0: stop at once, without waiting for exchanges in progress.
            server.stop(0);
        }
    }

    @Test
    public void postsTheBytesAndReturnsTheReply() throws Exception {
        // Port 0 lets the system pick a free port, read back through getAddress() when building
        // the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Reads the body one byte at a time until read() returns -1 at end of stream.
            for (int b; (b = in.read()) >= 0; ) {
                body.write(b);
            }
            byte[] reply = body.toByteArray();
            // Swaps from both ends toward the middle: {1, 2, 3} becomes {3, 2, 1}, with the middle
            // byte left in place.
            for (int i = 0; i < reply.length / 2; i++) {
                byte x = reply[i];
                reply[i] = reply[reply.length - 1 - i];
                reply[reply.length - 1 - i] = x;
            }
            // The response length is given up front and equals the number of bytes written below.
            exchange.sendResponseHeaders(exchange.getRequestMethod().equals("POST") ? 200 : 405, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/track";

        List<String> seen = new ArrayList<>();
        RpcInterceptor<HttpRequest, HttpResponse> interceptor = chain -> {
            seen.add(chain.getRequest().getUrl());
            return chain.proceed(chain.getRequest());
        };
        // init runs once, before either send.
        HttpTransport.init(RuntimeEnvironment.getApplication());

        assertArrayEquals(new byte[]{3, 2, 1}, HttpTransport.sendRequest(url, new byte[]{1, 2, 3}, interceptor));
        assertArrayEquals(new byte[]{9, 8}, HttpTransport.sendRequestWithClient(url, new byte[]{8, 9}, null));
        // One entry: only the first call went through the interceptor.
        assertEquals(1, seen.size());
        assertEquals(url, seen.get(0));
    }
}

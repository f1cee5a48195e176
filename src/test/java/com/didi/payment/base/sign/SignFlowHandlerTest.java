/*
 * Starts a local HTTP server that answers the withholdSign path with errno 0 and zero polling
 * times and frequency, and points the wallet.server property at it. The test then calls
 * SignFlowHandler.doSign and records each callback it gets as a short tag. The server and property
 * are set up once before the class's tests and removed after all of them. The test pumps the main
 * looper until two tags arrive or the wait runs out, then requires exactly loading followed by
 * done.
 */
package com.didi.payment.base.sign;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.payment.base.sign.utils.ResultTipDataFactory;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/*
 * A channel sign sent to the wallet server (the wallet.server setting): a pending answer that asks
 * for no polling leaves no loading indicator behind.
 */
// Own sandbox (instrumentedPackages): the wallet base URL is read once per process.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.service.http", "com.didi.payment.base.sign"})
public class SignFlowHandlerTest {
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the property;
        // a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/web_wallet/passenger/withholdSign", exchange -> {
            // The request body is drained and ignored; only the path decides the reply.
            exchange.getRequestBody().readAllBytes();
            // Every request to this path gets the same body, and both polling fields are zero.
            byte[] body = "{\"errno\":0,\"polling_times\":0,\"polling_frequency\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Set only after start, so the bound port is known when the URL is built.
        System.setProperty("wallet.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("wallet.server");
        // Guards the case where create threw in startServer and left the field null.
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void aSignAnswerWithNoPollingHidesTheLoading() throws Exception {
        // A copy-on-write list, because callbacks may add entries on another thread while the wait
        // loop reads the size.
        List<String> seen = new CopyOnWriteArrayList<>();
        SignFlowHandler handler = new SignFlowHandler(RuntimeEnvironment.getApplication(),
                new SignFlowHandler.ISignFlowCallback() {
                    @Override public void showLoading() { seen.add("loading"); }
                    @Override public void hideLoading() { seen.add("done"); }
                    // Every jump variant and the result callback add a tag, so any of them shows
                    // up as an extra entry and fails the final equality.
                    @Override public void jump2ThirdApp(String jumpUrl) { seen.add("jump"); }
                    @Override public void jump2InnerApp(String jumpUrl) { seen.add("jump"); }
                    @Override public void jump2InnerWeb(String jumpUrl) { seen.add("jump"); }
                    @Override public void jump2InnerToWxAuth(com.didi.payment.base.sign.response.ActionData data) { seen.add("jump"); }
                    @Override public void showSignResult(ResultTipDataFactory.ResultTipData data) { seen.add("result"); }
                });
        handler.doSign(153, 0, null, null, null, null, null, new LinkedHashMap<>());
        // At most 200 rounds of 25 ms, about five seconds; the loop stops as soon as two tags have
        // arrived.
        for (int i = 0; i < 200 && seen.size() < 2; i++) {
            // Runs the tasks queued on the main looper, so callbacks posted there are delivered.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // Order matters: done before loading, or any third tag, fails the check.
        assertEquals(List.of("loading", "done"), seen);
    }
}

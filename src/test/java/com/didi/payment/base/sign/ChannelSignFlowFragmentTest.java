/*
 * Starts a channel sign with ChannelSignFlowFragment.injectIn on a FragmentActivity. A local
 * server, reached through the wallet.server property, answers withholdSign with an app-to-app
 * redirect that no installed app handles. The test waits until the server has recorded a request
 * and lets the page run a little longer. It then checks that the request carried the channel id
 * and that the page is not finishing.
 */
package com.didi.payment.base.sign;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/*
 * A channel sign started on a page (the wallet.server setting answers it): when the server sends
 * the user on to a payment app the phone does not have, the page keeps running.
 */
// Own sandbox (instrumentedPackages): the wallet base URL is read once per process.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.service.http", "com.didi.payment.base.sign.ChannelSignFlowFragment"})
public class ChannelSignFlowFragmentTest {
    private static HttpServer server;
    // Each entry is one request's query string and body joined by a space; the server thread adds
    // entries while the test thread reads them.
    private static final List<String> sent = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/web_wallet/passenger/withholdSign", exchange -> {
            // Query and body are both kept, so channel_id is found whether it is sent in the URL
            // or in the body.
            String request = exchange.getRequestURI().getQuery() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = ("{\"errno\":0,\"next_step\":{\"action\":\"app_to_app_redirect\","
                    + "\"redirect_url\":\"walletapp://sign?no=1\"}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            // Recorded only after the response is written, so a non-empty list means the reply has
            // already been sent.
            sent.add(request);
        });
        server.start();
        System.setProperty("wallet.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("wallet.server");
        // The null check keeps teardown from throwing if startServer failed before creating the
        // server.
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void aJumpToAPaymentAppThePhoneDoesNotHaveLeavesThePageRunning() throws Exception {
        // With checkActivities on, starting an activity that nothing resolves throws, as on a
        // device, rather than just being recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // 160 is the channel id expected back in the request; the remaining arguments are left
        // zero, empty or null.
        ChannelSignFlowFragment.injectIn(page, 160, 0, "", null, new LinkedHashMap<>());
        // Up to 200 rounds of 25 ms (about 5 seconds) draining the main looper until the server
        // records a request.
        for (int i = 0; i < 200 && sent.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // Then 20 more rounds (about half a second), so the reply can be handled and the redirect
        // tried before the page is checked.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // The recorded request is the failure message, so a mismatch shows what was actually sent.
        assertTrue(sent.get(0), sent.get(0).contains("channel_id=160"));
        assertFalse(page.isFinishing());
    }
}

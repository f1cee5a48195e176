/*
 * Tests CountDownLoadingVM directly against a local HTTP server whose order status endpoint always
 * answers errno 1, so no status ever arrives. The class setup writes the server's address into
 * BaseUrlProvider's cached host by reflection. The test sets an order id, starts polling, and
 * advances the main looper clock until the view model publishes an error message.
 */
package com.didi.payment.utilities.v2.countdown;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.global.fintech.service.http.BaseUrlProvider;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/*
 * The wait screen after paying a bill polls the order's status (a local stand-in of the boleto
 * server) for ten seconds; an order whose status never comes back ends in the timeout message.
 */
// Own sandbox (instrumentedPackages): the wallet base URL is a once-per-process singleton.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.service.http", "com.didi.payment.utilities.v2.countdown"})
public class CountDownLoadingVMTest {
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v0/didipay/order/status", exchange -> {
            // Every call gets the same refusal, so however often the view model polls, it never
            // sees a status.
            byte[] bytes = "{\"errno\":1,\"errmsg\":\"busy\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        Field host = BaseUrlProvider.class.getDeclaredField("cachedHost");
        host.setAccessible(true);
        // Sets the static field, hence the null target, before the test runs so the view model's
        // requests reach this server.
        host.set(null, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void aStatusThatNeverArrivesEndsInTheTimeoutMessage() throws Exception {
        CountDownLoadingVM vm = new CountDownLoadingVM(RuntimeEnvironment.getApplication());
        // The id is set first so polling has an order to ask about; the polling route test shows
        // that without an order the polling stops at once.
        vm.setOrderId("BOL-1");
        vm.startPollingStatus();
        // Each round sleeps 20 ms of real time for the HTTP reply and advances the looper clock by
        // 100 ms. 200 rounds therefore cover 20 s of simulated time, twice the ten-second polling
        // window, before the loop gives up.
        for (int i = 0; i < 200 && vm.getErrorMessage().getValue() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(vm.getErrorMessage().getValue());
    }
}
